/*
 * Click handler for the exit dialog's rate button: it dismisses the dialog, then has AppUtils open
 * the app details page for the owner's activity with a fixed id query.
 */
package app.rater;

import android.app.Dialog;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    final ExitDialogHelper owner;
    final Dialog dialog;

    RateAppClickListener(ExitDialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.openAppDetails(owner.activity, "id=com.example.lovepip");
    }

}
