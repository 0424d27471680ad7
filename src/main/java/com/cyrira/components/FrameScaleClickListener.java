package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * Each click scales the sticker from getSelectedSticker() by 0.95; the view's context must be a
 * MainActivity.
 */
class FrameScaleClickListener implements View.OnClickListener {
  final FrameSettingView frameView;

  FrameScaleClickListener(FrameSettingView frameView) {
    this.frameView = frameView;
  }

  @Override
  public void onClick(View v) {
    final MainActivity activity = (MainActivity) (frameView.getContext());
    activity.getStickerView().scaleSticker(activity.getSelectedSticker(), 0.95f);
  }
}
