/*
 * Cancel handler for the exit dialog that dismisses it when it is cancelled, for example with the
 * back key.
 */
package app.rater;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ExitDialogHelper owner;

    DialogCancelListener(ExitDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}
