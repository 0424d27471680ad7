/*
 * Closes the blur editor: clears sourceBitmap and calls onClose on the callback without exporting
 * any result.
 */
package com.cyrira.components;

import android.view.View;

class BlurCloseClickListener implements View.OnClickListener {
  final BlurImageView view;

  BlurCloseClickListener(BlurImageView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {
    view.sourceBitmap = null;
    view.callback.onClose();
  }
}
