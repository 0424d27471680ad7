/*
 * Glide target for a sticker picture load; when the bitmap arrives it is wrapped in a drawable and
 * handed to the activity's sticker adder.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Adds the loaded sticker picture to the sticker view.
 */
class MainActivityBitmapTarget extends SimpleTarget<Bitmap> {

    final MainActivity activity;

    MainActivityBitmapTarget(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Passing the activity's resources gives the drawable the screen density, so it is sized
        // for the display.
        activity.addStickerFromDrawable(new BitmapDrawable(activity.getResources(), resource));
    }
}
