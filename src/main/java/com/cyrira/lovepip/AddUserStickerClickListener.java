package com.cyrira.lovepip;

import android.view.View;

/**
 * Flags are set before openPickerSingle so they are already in place when it runs.
 */
class AddUserStickerClickListener implements View.OnClickListener {

    final MainActivity activity;

    AddUserStickerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addingUserSticker = true;
        activity.addingGridPhoto = false;
        activity.openPickerSingle(false);
    }
}
