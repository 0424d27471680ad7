/*
 * Does the same work as the apply button. It clears sourceBitmap, exports the sticker view's
 * bitmap to onCropped, and calls retryReward(Boolean.FALSE) when nextInt(84) returns 2.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class BlurShuffleClickListener implements View.OnClickListener {
  final BlurImageView view;

  BlurShuffleClickListener(BlurImageView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {
    view.sourceBitmap = null;
    Bitmap resultBitmap = view.stickerView.exportBitmap();
    view.callback.onCropped(resultBitmap);
    int shuffleCount = new Random().nextInt(84);
    if (shuffleCount == 2) {
      ((BaseActivity) view.getContext()).retryReward(Boolean.FALSE);
    }
  }
}
