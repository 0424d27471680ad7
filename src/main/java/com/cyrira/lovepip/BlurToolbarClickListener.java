/*
 * Shows the blur toolbar when clicked, passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class BlurToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    BlurToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.blurToolbar, true);
    }
}
