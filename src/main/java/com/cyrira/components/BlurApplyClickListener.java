/*
 * On apply, drops the view's sourceBitmap reference, exports the sticker view's composed bitmap
 * and hands it to the view's onCropped callback. It then makes a random draw that may call
 * retryReward(Boolean.FALSE) on the BaseActivity context.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class BlurApplyClickListener implements View.OnClickListener {
  final BlurImageView view;

  BlurApplyClickListener(BlurImageView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {
    view.sourceBitmap = null;

    Bitmap bitmap = view.stickerView.exportBitmap();
    view.callback.onCropped(bitmap);

    // 1 in 84 chance
    int shuffleCount = new Random().nextInt(84);
    // nextInt(84) returns a value from 0 to 83, and only the value 2 triggers the call.
    if (shuffleCount == 2) {
      ((BaseActivity) view.getContext()).retryReward(Boolean.FALSE);
    }
  }
}
