/*
 * Dispatches clicks in the main screen's dialog by view id: cancel only dismisses the dialog,
 * discard moves on to the next screen, and save calls onSavePhoto with a null view.
 */
package com.cyrira.lovepip;

import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

class MainDialogClickCallback implements OnClickListener {
    final MainActivity activity;

    MainDialogClickCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogPlus dialog, View v) {
        // Clicks on any other view are ignored.
        if (v.getId() == R.id.dlg_cancel) {
            dialog.dismiss();
        } else if (v.getId() == R.id.dlg_discard) {
            activity.goToNextScreen();
        } else if (v.getId() == R.id.dlg_save) {
            activity.onSavePhoto(null);
        }
    }
}
