package com.cyrira.lovepip;

import android.view.View;

import lib.ui.dialog.DialogClickListener;
import lib.ui.dialog.PopupDialog;

class MainDialogClickCallback implements DialogClickListener {
    final MainActivity activity;

    MainDialogClickCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PopupDialog dialog, View v) {
        // Cancel closes the dialog only. Discard moves on without saving. Save calls onSavePhoto
        // with a null view.
        if (v.getId() == R.id.dlg_cancel) {
            dialog.dismiss();
            dialog.removeDialog(dialog);
        } else if (v.getId() == R.id.dlg_discard) {
            activity.goToNextScreen();
        } else if (v.getId() == R.id.dlg_save) {
            activity.onSavePhoto(null);
        }
    }
}
