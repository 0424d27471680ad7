/*
 * Click handler that writes dontshowagain as true with a synchronous commit, then dismisses the
 * dialog and finishes the activity, which must be the stored context. Afterwards both AppRater
 * dialog methods return false, though recordLaunch still counts launches.
 */
package app.rater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainListener implements View.OnClickListener {
  final SharedPreferences preferences;
  final Dialog dialog;
  final Context context;

  DontShowAgainListener(SharedPreferences preferences, Dialog dialog, Context context) {
    this.preferences = preferences;
    this.dialog = dialog;
    this.context = context;
  }

  @Override public void onClick(View v) {
    final SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      editor.commit();
    }
    dialog.dismiss();
    ((Activity) context).finish();
  }

}
