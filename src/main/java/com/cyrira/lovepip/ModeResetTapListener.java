package com.cyrira.lovepip;

import android.view.View;

/**
 * Same as ModeResetClickListener: sets both flags, then picks an image.
 */
class ModeResetTapListener implements View.OnClickListener {

    final MainActivity activity;

    ModeResetTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addingUserSticker = true;
        activity.addingGridPhoto = false;
        activity.openPickerSingle(false);
    }
}
