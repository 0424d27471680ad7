/*
 * Shows the sticker toolbar from a second control by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class StickerToolbarSecondClickListener implements View.OnClickListener {

    final MainActivity activity;

    StickerToolbarSecondClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.stickerToolbar, true);
    }
}
