package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * Each click moves the sticker from getSelectedSticker() by -10 on x and 0 on y; needs a
 * MainActivity context.
 */
class FrameMoveLeftClickListener implements View.OnClickListener {
  final FrameSettingView frameView;

  FrameMoveLeftClickListener(FrameSettingView frameView) {
    this.frameView = frameView;
  }

  @Override
  public void onClick(View v) {
    final MainActivity activity = (MainActivity) (frameView.getContext());
    activity.getStickerView().translateSticker(activity.getSelectedSticker(), -10.0f, 0.0f);
  }
}
