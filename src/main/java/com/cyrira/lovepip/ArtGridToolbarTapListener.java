/*
 * Opens the art grid toolbar on tap by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class ArtGridToolbarTapListener implements View.OnClickListener {

    final MainActivity activity;

    ArtGridToolbarTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.artgridToolbar, true);
    }
}
