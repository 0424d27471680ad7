package app.rater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class RateNowListener extends RateAppListener {

  RateNowListener(SharedPreferences preferences, Context context, Dialog dialog) {
    super(preferences, context, dialog);
  }

  /**
   * Does what RateAppListener does, then finishes, like every other way out of showRateDialog.
   * The context must be an Activity.
   */
  @Override public void onClick(View v) {
    super.onClick(v);
    ((Activity) context).finish();
  }
}
