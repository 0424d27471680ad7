/*
 * Shows a short toast saying media access was denied whenever any button of the dialog is pressed;
 * the dialog and button index are ignored.
 */
package com.cyrira.lovepip;

import android.content.DialogInterface;
import android.widget.Toast;

class MediaAccessDeniedListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    MediaAccessDeniedListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity, activity.getString(R.string.media_access_denied_msg), Toast.LENGTH_SHORT).show();
    }
}
