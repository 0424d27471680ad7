/*
 * Click handler for a rating dialog's rate button. It tries the store app link, then the web page
 * link, and shows a toast only when both attempts fail. It then writes dontshowagain to the given
 * preferences and dismisses the dialog. RateNowListener builds on this and also finishes the
 * activity.
 */
package app.rater;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
  final SharedPreferences preferences;
  final Context context;
  final Dialog dialog;

  RateAppListener(SharedPreferences preferences, Context context, Dialog dialog) {
    this.preferences = preferences;
    this.context = context;
    this.dialog = dialog;
  }

  /**
   * Opens this app's store page (the Play Store app, else the web page) and stops further rating
   * dialogs; the activity stays open.
   */
  @Override public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // One Intent is reused; setData replaces its uri. The web link is tried only when the first
    // tryStartActivity returns false, because && stops at the first success.
    if (!AppRater.tryStartActivity(intent.setData(Uri.parse("market://details?id=" + AppRater.getPackageName())), context)
        && !AppRater.tryStartActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
            + AppRater.getPackageName())), context)) {
      Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
    }
    // The flag is written even when both open attempts failed; commit writes it synchronously.
    final SharedPreferences.Editor editor = preferences.edit();
    if (editor != null) {
      editor.putBoolean("dontshowagain", true);
      editor.commit();
    }
    dialog.dismiss();
  }

}
