package com.cyrira.components;

import android.content.DialogInterface;

/**
 * Leaves the dialog's default button handling, which dismisses it, with nothing else done.
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final StrokeColorClickListener2 owner;

    EmptyDialogClickListener(StrokeColorClickListener2 strokeColorClickListener2) {
        this.owner = strokeColorClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
