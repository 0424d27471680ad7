/*
 * Reacts to each outcome of the album's storage permission check. The rationale and request-needed
 * paths both request the permissions with code 102, a grant loads the images, and a denial shows a
 * snackbar whose action opens the app settings.
 */
package com.cyrira.lovepip;

import app.imagepicker.util.PermissionHelper;

class ListAlbumPermissionCallback implements PermissionHelper.PermissionCallback {
    final ListAlbumActivity activity;
    /**
     * Kept so that both request paths ask for the same permission set.
     */
    final String[] permissions;

    ListAlbumPermissionCallback(ListAlbumActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onRationaleNeeded() {
        PermissionHelper.requestPermissionsIfNeeded(activity, permissions,
                102);
    }

    @Override
    public void onGranted() {
        activity.loadImages();
    }

    @Override
    public void onRequestNeeded() {
        PermissionHelper.requestPermissionsIfNeeded(activity, permissions,
                102);
    }

    @Override
    public void onDenied() {
        // The action listener receives this callback and reaches the activity through it.
        activity.snackBar.showAction(R.string.imagepicker_msg_no_write_external_storage_permission,
                new OpenAppSettingsClickListener(this));
    }
}
