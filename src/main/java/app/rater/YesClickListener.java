/*
 * Click handler for the exit dialog's yes button: it dismisses the dialog, then asks AppRater to
 * show its rate dialog on the owner's activity.
 */
package app.rater;

import android.app.Dialog;
import android.view.View;

class YesClickListener implements View.OnClickListener {

    final ExitDialogHelper owner;
    final Dialog dialog;

    YesClickListener(ExitDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppRater.showRateDialog(owner.activity);
    }

}
