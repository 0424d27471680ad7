/*
 * Click handler that closes the given dialog and then finishes the activity; the stored context
 * must be an Activity or the cast fails.
 */
package app.rater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DismissAndFinishListener implements View.OnClickListener {
  final Dialog dialog;
  final Context context;

  DismissAndFinishListener(Dialog dialog, Context context) {
    this.dialog = dialog;
    this.context = context;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
    ((Activity) context).finish();
  }

}
