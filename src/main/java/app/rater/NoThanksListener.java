package app.rater;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class NoThanksListener implements View.OnClickListener {
  final SharedPreferences preferences;
  final Dialog dialog;

  NoThanksListener(SharedPreferences preferences, Dialog dialog) {
    this.preferences = preferences;
    this.dialog = dialog;
  }

  /**
   * Saves dontshowagain so AppRater shows no more dialogs, and only dismisses this one.
   */
  @Override public void onClick(View v) {
    final SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      editor.commit();
    }
    dialog.dismiss();
  }

}
