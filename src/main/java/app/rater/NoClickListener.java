/*
 * Click handler for the exit dialog's no button; it only dismisses the dialog and does nothing
 * else.
 */
package app.rater;

import android.app.Dialog;
import android.view.View;

class NoClickListener implements View.OnClickListener {

    final ExitDialogHelper owner;
    final Dialog dialog;

    NoClickListener(ExitDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
