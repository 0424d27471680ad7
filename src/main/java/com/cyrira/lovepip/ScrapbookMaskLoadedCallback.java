package com.cyrira.lovepip;

import app.collage.common.StringCallback;

/**
 * The scrapbook mask has been fetched: go on to the picker.
 */
class ScrapbookMaskLoadedCallback implements StringCallback {

    final SelectCategoryPhotoActivity activity;

    ScrapbookMaskLoadedCallback(SelectCategoryPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.openPickerSingle(true);
    }
}
