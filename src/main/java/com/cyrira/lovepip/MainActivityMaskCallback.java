package com.cyrira.lovepip;

import android.graphics.Bitmap;

import app.collage.model.BackgroundItem;

/**
 * Style 9: the frame picture of the chosen item, once loaded, becomes the art collage mask.
 */
class MainActivityMaskCallback implements ImageDownloadTask.BitmapCallback {

    final MainActivity activity;
    final BackgroundItem item;

    MainActivityMaskCallback(MainActivity activity, BackgroundItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onBitmapReady(Bitmap resource) {
        activity.applyArtCollage(resource, item.gridItems);
    }
}
