package com.cyrira.lovepip;

import app.collage.common.FilePickerListener;

/**
 * Same as MediaPickerListener: paths go to onImagesChosen, cancel goes to onPickerCancelled.
 */
class MediaPickerAltListener implements FilePickerListener {

    final MediaActivity activity;

    MediaPickerAltListener(MediaActivity activity) {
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
