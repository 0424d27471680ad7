/*
 * Click handler that logs a share event, then passes the image path at DetailActivity's
 * currentIndex, together with a fixed app package name, to shareToApp.
 */
package com.cyrira.lovepip;

import android.view.View;

class TwitterShareListener implements View.OnClickListener {
    final DetailActivity activity;

    TwitterShareListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logEvent("share_photo", "app", "Twitter");
        activity.shareToApp(activity.imagePaths.get(activity.currentIndex), "com.twitter.android");
    }
}
