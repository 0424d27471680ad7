package com.cyrira.lovepip;

import android.view.View;

/**
 * Same as AddUserStickerClickListener: sets both flags, then picks an image.
 */
class AddUserStickerTapListener implements View.OnClickListener {

    final MainActivity activity;

    AddUserStickerTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addingUserSticker = true;
        activity.addingGridPhoto = false;
        activity.openPickerSingle(false);
    }
}
