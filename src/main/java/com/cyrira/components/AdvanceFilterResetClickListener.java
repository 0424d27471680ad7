/*
 * When previewBitmap is set, the click puts it back into the GPU image and reports it to the
 * handler with a null second argument. With no preview, the click does nothing.
 */
package com.cyrira.components;

import android.view.View;

class AdvanceFilterResetClickListener implements View.OnClickListener {
  final AdvanceFilterView view;

  AdvanceFilterResetClickListener(AdvanceFilterView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (view.previewBitmap != null) {
      view.gpuImage.setImage(view.previewBitmap);

      view.handler.onFilterApplied(view.previewBitmap, null);
    }
  }
}
