/*
 * Applies the filter value only when the finger leaves the seek bar. Progress changes during the
 * drag are ignored, so rendering happens once per drag rather than once per step.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.widget.SeekBar;

class AdvanceFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
  final AdvanceFilterView view;

  AdvanceFilterSeekListener(AdvanceFilterView view) {
    this.view = view;
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    // filterParams may be null; the bitmap is still re-rendered and passed to the handler either
    // way.
    if (view.filterParams != null) {
      view.filterParams.setProgress(seekBar.getProgress());
    }
    Bitmap bitmap = view.gpuImage.getBitmapWithFilterApplied();
    view.handler.onFilterApplied(bitmap, null);
    System.gc();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {

  }
}
