package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileOutputStream;
import java.io.IOException;

import lib.common.callback.DialogCallback;

/**
 * Closing the filter toolbar shows the unfiltered image again; applying writes the filtered image
 * on screen over the file it came from.
 */
class DetailSaveCallback implements DialogCallback {

    final DetailActivity activity;

    DetailSaveCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.loadCurrentImage();
    }

    @Override
    public void onApply() {
        if (activity.imageView.getDrawable() instanceof BitmapDrawable) {
            Bitmap shown = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
            try (FileOutputStream out = new FileOutputStream(activity.imagePaths.get(activity.currentIndex))) {
                shown.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
