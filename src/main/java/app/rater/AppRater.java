/*
 * Decides when to show a rate-this-app dialog, counting launches in the private "apprater"
 * preferences file under launch_count, date_firstlaunch and dontshowagain. recordLaunch must run
 * before either dialog method, since it is the only place appName is set; until then titles read
 * "Rate " with an empty name. showRateDialog finishes the calling activity whenever it shows no
 * dialog, while showFifthLaunchDialog only returns false. Both return true once a dialog is on
 * screen and leave the rest to the button listeners.
 */
package app.rater;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrira.lovepip.R;

public class AppRater {
  private static String appName = "";
  private static String packageName = "";

  /**
   * Package name saved by the last call to showRateDialog, showFifthLaunchDialog or recordLaunch;
   * empty before any of them.
   */
  static String getPackageName(){
      return packageName;
  }

  public static Boolean showRateDialog(Context context) {
    packageName = context.getPackageName();
    Boolean flag = false;
    // This file is shared with recordLaunch and the listeners.
    final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    // The context must be an Activity here and on every finish path, or the cast throws
    // ClassCastException.
    if (prefs.getBoolean("dontshowagain", false)) {
      ((Activity) context).finish();
      return flag;
    }

    long launch_count = prefs.getLong("launch_count", 0);
    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

    if (launch_count >= 3) {
      // The delay term multiplies to zero, so the test is just now >= first launch time. That
      // holds for any stored past time and for the default 0, so with launch_count 3 the dialog
      // appears.
      if (System.currentTimeMillis() >= date_firstLaunch + (0 * 24 * 60 * 60 * 1000)) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#fbcfcf"));

        TextView tv = new TextView(context);
        String message =
            String.format(context.getResources().getString(R.string.rate_app_msg), appName);
        tv.setText(message);
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        tv.setTextColor(Color.BLACK);

        Button b1 = new Button(context);
        b1.setText("Rate " + appName);
        b1.setOnClickListener(new RateNowListener(prefs, context, dialog));
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText(R.string.rate_later);
        b2.setOnClickListener(new DismissAndFinishListener(dialog, context));
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText(R.string.no_thanks);
        b3.setOnClickListener(new DontShowAgainListener(prefs, dialog, context));
        ll.addView(b3);

        Button b4 = new Button(context);
        b4.setText(R.string.more_apps);
        b4.setOnClickListener(new MoreAppsListener(context));
        ll.addView(b4);

        dialog.setContentView(ll);
        dialog.show();
        return true;
      } else {
        ((Activity) context).finish();
      }
    } else {
      ((Activity) context).finish();
    }
    return flag;
  }

  public static Boolean showFifthLaunchDialog(Context context) {
    packageName = context.getPackageName();
    Boolean flag = false;
    final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    if (prefs.getBoolean("dontshowagain", false)) {
      return flag;
    }
		long launch_count = prefs.getLong("launch_count", 0);
		// Fires only when the count equals exactly 5, so it shows on that one launch count; unlike
		// showRateDialog, it never finishes the activity.
		if (launch_count == 5) {
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("Rate " + appName);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.parseColor("#fbcfcf"));

        TextView tv = new TextView(context);
        String message =
            String.format(context.getResources().getString(R.string.rate_app_msg), appName);
        tv.setText(message);
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        tv.setTextColor(Color.BLACK);

        Button b1 = new Button(context);
        b1.setText("Rate App");
        b1.setOnClickListener(new RateAppListener(prefs, context, dialog));
        ll.addView(b1);

        Button b2 = new Button(context);
        b2.setText(R.string.rate_later);
        b2.setOnClickListener(new DismissDialogListener(dialog));
        ll.addView(b2);

        Button b3 = new Button(context);
        b3.setText(R.string.no_thanks);
        b3.setOnClickListener(new NoThanksListener(prefs, dialog));
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
        return true;
    } else {
        return flag;
		}
  }

  public static void recordLaunch(Context context) {
    appName = context.getString(R.string.app_name);
    packageName = context.getPackageName();
    final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // The count goes up on every call, even after dontshowagain is set, and is committed in both
    // branches.
    long launch_count = prefs.getLong("launch_count", 0) + 1;
    editor.putLong("launch_count", launch_count);
    if (prefs.getBoolean("dontshowagain", false)) {
      editor.commit();
      return;
    }
    Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
    // The first launch time is written once; later calls keep the stored value.
    if (date_firstLaunch == 0) {
      date_firstLaunch = System.currentTimeMillis();
      editor.putLong("date_firstlaunch", date_firstLaunch);
    }

    // commit writes synchronously, so show methods called right after this see the new count.
    editor.commit();
  }

  /**
   * Returns false instead of throwing when no installed app handles the intent.
   */
  static boolean tryStartActivity(Intent intent, Context context) {
    try {
      context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }
}
