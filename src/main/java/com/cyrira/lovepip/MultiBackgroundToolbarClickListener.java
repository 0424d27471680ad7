/*
 * Shows the multi background toolbar on click by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class MultiBackgroundToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    MultiBackgroundToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.multiBackgroundToolbar, true);
    }
}
