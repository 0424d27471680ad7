/*
 * Dismisses the dialog whenever it is cancelled, such as by a back press; the stored activity is
 * not used.
 */
package com.cyrira.lovepip;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    final BaseActivity activity;

    CancelDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
