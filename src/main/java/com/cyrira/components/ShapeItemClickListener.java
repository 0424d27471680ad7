/*
 * On click, loads the item's full image from imagePath with AppUtils.loadImage and passes the
 * bitmap to ShapeFilterCallback, which decides what reaches the background handler.
 */
package com.cyrira.components;

import android.view.View;

import app.collage.model.BackgroundItem;
import app.rater.AppUtils;

class ShapeItemClickListener implements View.OnClickListener {
  final ShapeItemAdapter owner;
  final BackgroundItem item;

  ShapeItemClickListener(ShapeItemAdapter owner, BackgroundItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    AppUtils.loadImage(owner.frameView.getContext(),
        item.imagePath, new ShapeFilterCallback(this));
  }
}
