/*
 * Click handler for the detail screen that passes the activity's current image file on to its
 * wallpaper routine.
 */
package com.cyrira.lovepip;

import android.view.View;

import java.io.File;

/**
 * Sets the image on screen as the wallpaper.
 */
class DetailSetWallpaperClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailSetWallpaperClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentIndex must be a valid index into imagePaths, or get throws.
        activity.setAsWallpaper(new File(activity.imagePaths.get(activity.currentIndex)));
    }
}
