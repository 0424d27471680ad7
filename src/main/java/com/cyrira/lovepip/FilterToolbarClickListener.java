/*
 * Makes the background sticker the selected sticker and then shows the filter toolbar, so the
 * selection is already set when the toolbar opens.
 */
package com.cyrira.lovepip;

import android.view.View;

class FilterToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    FilterToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedSticker = activity.stickerView.getBackgroundSticker();
        activity.showToolbar(R.id.filterToolbar, true);
    }
}
