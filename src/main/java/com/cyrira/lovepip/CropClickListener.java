/*
 * Opens the crop toolbar and hands it the current background bitmap, together with a
 * CropResultCallback that adds the cropped result as a sticker and closes the toolbar.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cyrira.components.CropImageCtrlView;

class CropClickListener implements View.OnClickListener {
    final MainActivity activity;

    CropClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.showToolbar(R.id.cropToolbar, true);
        CropImageCtrlView cropImageView = activity.findViewById(R.id.cropToolbar);
        // The bitmap is read from the background sticker's drawable, so cropping works on the
        // image currently behind the stickers.
        Bitmap curBg = ((BitmapDrawable) activity.stickerView.getBackgroundSticker().getDrawable()).getBitmap();

        cropImageView.setImage(curBg, new CropResultCallback(this));
    }
}
