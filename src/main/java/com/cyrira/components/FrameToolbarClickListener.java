package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameToolbarClickListener implements View.OnClickListener {
  final FrameSettingView frameView;

  FrameToolbarClickListener(FrameSettingView frameView) {
    this.frameView = frameView;
  }

  /**
   * Passes action 1 to applyFrameAction; the view's context must be a MainActivity.
   */
  @Override
  public void onClick(View v) {
    ((MainActivity) (frameView.getContext())).getStickerView().flipCurrentSticker(1);
  }
}
