/*
 * Shows the sticker toolbar on tap by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class StickerToolbarTapListener implements View.OnClickListener {

    final MainActivity activity;

    StickerToolbarTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.stickerToolbar, true);
    }
}
