/*
 * Click handler that opens a fixed developer page. It tries the store-app scheme first, then the
 * web address on the same reused intent, and shows a short toast if neither starts.
 * AppRater.tryStartActivity turns a missing handler into false, so no ActivityNotFoundException
 * escapes.
 */
package app.rater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class MoreAppsListener implements View.OnClickListener {
  final Context context;

  MoreAppsListener(Context context){
      this.context = context;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if(AppRater.tryStartActivity(intent.setData(Uri.parse("market://developer?id=" + "ExampleStudio")), context)){
        return;
    } else if(AppRater.tryStartActivity(intent.setData(Uri.parse("https://play.google.com/store/" +
                    "apps/developer?id=" + "ExampleStudio")), context)){
        return;
    } else {
        Toast.makeText(context, "Could not open Android market, please install the market " +
                "app.", Toast.LENGTH_SHORT).show();
    }
  }

}
