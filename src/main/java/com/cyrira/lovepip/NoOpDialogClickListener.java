/*
 * A dialog button handler with an empty body, so pressing the button runs no extra code.
 */
package com.cyrira.lovepip;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    NoOpDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
