/*
 * Serves as the cancel-button handler that StrokeColorClickListener gives its color picker dialog,
 * and its click does nothing.
 */
package com.cyrira.components;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final StrokeColorClickListener owner;

    EmptyDialogClickListener(StrokeColorClickListener colorClickListener) {
        this.owner = colorClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
