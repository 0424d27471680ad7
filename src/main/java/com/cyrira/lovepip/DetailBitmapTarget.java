package com.cyrira.lovepip;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Keeps the current image as a bitmap for the filter toolbar.
 */
class DetailBitmapTarget extends SimpleTarget<Bitmap> {

    final DetailActivity activity;

    DetailBitmapTarget(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.currentBitmap = resource;
    }
}
