/*
 * Wraps a call to the blur view's refreshSticker in a Runnable so it can be run later.
 */
package com.cyrira.components;

class BlurRunnable implements Runnable {
  final BlurImageView view;

  BlurRunnable(BlurImageView view) {
    this.view = view;
  }

  @Override
  public void run() {
    view.refreshSticker();
  }
}
