/*
 * Shows the grid background toolbar on click by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class GridBackgroundToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    GridBackgroundToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.gridBackgroundToolbar, true);
    }
}
