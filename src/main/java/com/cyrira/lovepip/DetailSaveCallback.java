package com.cyrira.lovepip;

import lib.common.callback.DialogCallback;

/**
 * Closing the filter toolbar shows the unfiltered image again; applying keeps the filtered one
 * on screen.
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
    }
}
