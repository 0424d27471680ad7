/*
 * Shows the blur toolbar when tapped, passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class BlurToolbarTapListener implements View.OnClickListener {

    final MainActivity activity;

    BlurToolbarTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.blurToolbar, true);
    }
}
