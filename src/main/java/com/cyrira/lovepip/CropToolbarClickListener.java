/*
 * Opens the crop toolbar and loads it with the bitmap of the sticker view's background sticker,
 * plus a callback for the crop result or close.
 */
package com.cyrira.lovepip;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cyrira.components.CropImageCtrlView;

class CropToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    CropToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.cropToolbar, true);

        CropImageCtrlView ctrlView = (CropImageCtrlView) activity.findViewById(R.id.cropToolbar);
        // The cast requires the background sticker's drawable to be a BitmapDrawable; any other
        // drawable type throws ClassCastException here.
        ctrlView.setImage(((BitmapDrawable) activity.stickerView.getBackgroundSticker().getDrawable())
                .getBitmap(), new CropToolbarResultCallback(this));
    }
}
