package com.cyrira.lovepip;

import app.collage.common.StringCallback;

/**
 * The scrapbook mask has been fetched: go on to the picker.
 */
class SelectCategoryRefreshCallback implements StringCallback {

    final SelectCategoryPhotoActivity activity;

    SelectCategoryRefreshCallback(SelectCategoryPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.openPickerSingle(true);
    }
}
