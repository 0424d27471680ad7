/*
 * Last step of a masked shape selection. It holds the shape bitmap loaded earlier and, once the
 * mask arrives, passes both bitmaps with the item's imagePath and gridItems to the background
 * handler.
 */
package com.cyrira.components;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

class ShapeResultCallback implements ImageDownloadTask.BitmapCallback {
  final ShapeFilterCallback owner;
  final Bitmap bitmap;

  ShapeResultCallback(ShapeFilterCallback owner, Bitmap bitmap) {
    this.owner = owner;
    this.bitmap = bitmap;
  }

  /**
   * lockedStickerBitmap is the image loaded from the item's maskPath and becomes the last
   * argument.
   */
  @Override public void onBitmapReady(Bitmap lockedStickerBitmap) {
    owner.owner.owner.callback.onBackgroundSelected(bitmap, owner.owner.item.imagePath,
        owner.owner.item.gridItems, lockedStickerBitmap);
  }
}
