/*
 * Opens the system settings page for the app from the denied-permission snackbar, reaching the
 * activity through the permission callback that created this listener.
 */
package com.cyrira.lovepip;

import android.view.View;

import app.imagepicker.util.PermissionHelper;

class OpenAppSettingsClickListener implements View.OnClickListener {
    final ListAlbumPermissionCallback callback;

    OpenAppSettingsClickListener(ListAlbumPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        PermissionHelper.openAppSettings(callback.activity);
    }
}
