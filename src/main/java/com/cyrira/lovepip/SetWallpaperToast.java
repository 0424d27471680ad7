package com.cyrira.lovepip;

import android.widget.Toast;

/**
 * Tells the user the wallpaper has been set.
 */
class SetWallpaperToast implements Runnable {

    final DetailActivity activity;

    SetWallpaperToast(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
    }
}
