/*
 * Handles the two outcomes of the album dialog: confirming refreshes the album toolbar, while
 * cancelling leaves the album screen for the home screen.
 */
package com.cyrira.lovepip;

import android.content.Intent;

import app.imagepicker.listener.DialogActionListener;

class ListAlbumNavigationCallback implements DialogActionListener {
    final ListAlbumActivity listAlbumActivity;

    ListAlbumNavigationCallback(ListAlbumActivity activity) {
        this.listAlbumActivity = activity;
    }

    @Override
    public void onConfirm() {
        listAlbumActivity.refreshToolbar();
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(listAlbumActivity, HomeActivity.class);
        listAlbumActivity.startActivity(intent);
        // Finishing removes the album screen from the back stack, so back from home does not
        // return here.
        listAlbumActivity.finish();
    }
}
