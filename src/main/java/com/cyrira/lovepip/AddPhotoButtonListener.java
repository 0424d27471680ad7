package com.cyrira.lovepip;

import android.view.View;

/**
 * The "Add" button of the grid styles: the next picked photo becomes a new grid cell.
 */
class AddPhotoButtonListener implements View.OnClickListener {

    final MainActivity activity;

    AddPhotoButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addingGridPhoto = true;
        activity.addingUserSticker = false;
        activity.openPickerSingle(false);
    }
}
