/*
 * Logs a share event, then passes the currently shown image and a target package id to
 * DetailActivity.shareToApp.
 */
package com.cyrira.lovepip;

import android.view.View;

class FacebookShareListener implements View.OnClickListener {

    final DetailActivity activity;

    FacebookShareListener(DetailActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.logEvent("share_photo", "app", "Facebook");
        activity.shareToApp(activity.imagePaths.get(activity.currentIndex), "com.facebook.katana");
    }
}
