/*
 * Second step of a shape selection: receives the loaded shape bitmap and hands it to the
 * background handler. When getPhotoStyle() returns 7 and the item is not the add-more button
 * image, it first loads the item's maskPath through ShapeResultCallback, which delivers both
 * bitmaps. In every other case, the last argument is null.
 */
package com.cyrira.components;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;
import com.cyrira.lovepip.MainActivity;

import app.rater.AppUtils;

class ShapeFilterCallback implements ImageDownloadTask.BitmapCallback {
  final ShapeItemClickListener owner;

  ShapeFilterCallback(ShapeItemClickListener owner) {
    this.owner = owner;
  }

  @Override public void onBitmapReady(Bitmap bitmap) {
    MainActivity activity = (MainActivity) owner.owner.frameView.getContext();
    if (activity.getPhotoStyle() == 7) {
      // The add-more button's path skips the mask load and is delivered with null.
      if (owner.item.imagePath.equals("file:///android_asset/Shape/btn_addmore.png")) {
        owner.owner.callback.onBackgroundSelected(bitmap, owner.item.imagePath,
            owner.item.gridItems, null);
      } else {
        // load the overlay image as well before handing both over
        AppUtils.loadImage(owner.owner.frameView.getContext(),
            owner.item.maskPath, new ShapeResultCallback(this, bitmap));
      }
    } else {
      owner.owner.callback.onBackgroundSelected(bitmap, owner.item.imagePath,
          owner.item.gridItems, null);
    }
  }
}
