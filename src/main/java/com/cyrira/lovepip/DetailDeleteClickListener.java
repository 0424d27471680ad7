package com.cyrira.lovepip;

import android.view.View;

import app.rater.FileUtils;

/**
 * Deletes the image on screen and shows the one that takes its place; with none left,
 * loadCurrentImage goes home.
 */
class DetailDeleteClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailDeleteClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is only changed when the file is really gone, so it keeps matching the folder.
        if (FileUtils.deleteFile(activity.imagePaths.get(activity.currentIndex)) == 1) {
            activity.imagePaths.remove(activity.currentIndex);
            // Deleting the last image of the list steps back to the new last one.
            if (activity.currentIndex >= activity.imagePaths.size()) activity.currentIndex = activity.imagePaths.size() - 1;
            activity.loadCurrentImage();
        }
    }
}
