/*
 * Shows the lovely face toolbar on click from a second control, passing its view id and true to
 * showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class LovelyFaceToolbarSecondClickListener implements View.OnClickListener {

    final MainActivity activity;

    LovelyFaceToolbarSecondClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.lovelyFaceToolbar, true);
    }
}
