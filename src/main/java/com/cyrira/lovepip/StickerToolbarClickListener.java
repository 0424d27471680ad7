/*
 * Shows the sticker toolbar on click by passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class StickerToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    StickerToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.stickerToolbar, true);
    }
}
