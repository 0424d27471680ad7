/*
 * Shows the grid toolbar on the main screen when its button is clicked.
 */
package com.cyrira.lovepip;

import android.view.View;

class GridToolbarClickListener implements View.OnClickListener {
    final MainActivity activity;

    GridToolbarClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.showToolbar(R.id.gridToolbar, true);
    }
}
