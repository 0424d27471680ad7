/*
 * Requests runtime permissions when a dialog button is pressed, choosing the set from the request
 * code given at construction.
 */
package com.cyrira.lovepip;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    final int requestCode;

    PermissionRequestClickListener(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Code 4 asks for storage write and camera under code 4. Any other value asks only for
        // storage write and reports back under code 3, so 7 still arrives as 3.
        if (requestCode == 4) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    4);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        }
    }
}
