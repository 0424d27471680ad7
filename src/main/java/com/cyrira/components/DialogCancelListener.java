/*
 * Cancel-button handler for the shadow colour picker dialog; it applies no colour, and it keeps a
 * reference to the click listener that built it.
 */
package com.cyrira.components;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ShadowColorClickListener parent;

    DialogCancelListener(ShadowColorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
