/*
 * Checks connectivity before showing a rewarded video. When connected, it asks the activity to
 * show the video with the stored action; otherwise it shows a long no-internet toast and the
 * action is not passed on.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.widget.Toast;

import app.collage.common.ActionCallback;
import app.rater.ViewAnimations;

class NetworkCheckClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final ActionCallback action;

    NetworkCheckClickListener(BaseActivity activity, ActionCallback action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (ViewAnimations.isNetworkConnected(activity.getApplicationContext()))
            activity.showRewardedVideo(action);
        else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }
}
