package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameFlipClickListener implements View.OnClickListener {
  final FrameSettingView frameView;

  FrameFlipClickListener(FrameSettingView frameView) {
    this.frameView = frameView;
  }

  /**
   * Passes direction 1 to flipCurrentSticker; the view's context must be a MainActivity.
   */
  @Override
  public void onClick(View v) {
    ((MainActivity) (frameView.getContext())).getStickerView().flipCurrentSticker(1);
  }
}
