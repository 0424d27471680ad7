/*
 * Passes the file picker's results to the media activity without filtering, so whatever path array
 * the picker gives, including an empty one, reaches the activity unchanged.
 */
package com.cyrira.lovepip;

import app.collage.common.FilePickerListener;

/**
 * Selected paths go straight to onImagesChosen; cancelling calls onPickerCancelled.
 */
class MediaPickerListener implements FilePickerListener {

    final MediaActivity activity;

    MediaPickerListener(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilesSelected(String[] paths) {
        activity.onImagesChosen(paths);
    }

    @Override
    public void onCancel() {
        activity.onPickerCancelled();
    }
}
