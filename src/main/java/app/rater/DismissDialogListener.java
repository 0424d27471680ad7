/*
 * Click handler that only dismisses the given dialog, leaving the activity and preferences
 * untouched.
 */
package app.rater;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final Dialog dialog;

  DismissDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }

}
