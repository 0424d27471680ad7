package com.cyrira.lovepip;

import android.graphics.Bitmap;

import app.collage.core.FilterCallback;

/**
 * Filters the image on screen. The filters work on currentBitmap, which DetailBitmapTarget
 * loads when the filter toolbar opens; results are shown, and DetailSaveCallback writes them on apply.
 */
class DetailFilterCallback implements FilterCallback {

    final DetailActivity activity;

    DetailFilterCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap, String filterName) {
        activity.imageView.setImageBitmap(bitmap);
    }

    @Override
    public Bitmap getSourceBitmap() {
        return activity.currentBitmap;
    }

    @Override
    public Bitmap getCurrentBitmap() {
        return activity.currentBitmap;
    }

    @Override
    public void onFilterReset() {
        activity.imageView.setImageBitmap(activity.currentBitmap);
    }
}
