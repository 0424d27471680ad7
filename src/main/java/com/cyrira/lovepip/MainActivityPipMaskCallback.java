package com.cyrira.lovepip;

import android.graphics.Bitmap;

/**
 * Style 7: the PIP mask of the chosen frame, once loaded, is set on the sticker view.
 */
class MainActivityPipMaskCallback implements ImageDownloadTask.BitmapCallback {

    final MainActivity activity;

    MainActivityPipMaskCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap resource) {
        activity.stickerView.setPipMask(resource);
        activity.stickerView.invalidate();
    }
}
