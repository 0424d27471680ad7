/*
 * Receives the crop outcome: a cropped bitmap is wrapped as a new drawable sticker and added, then
 * the crop toolbar is hidden; closing only hides the toolbar.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.collage.core.CropListener;

import com.cyrira.sticker.DrawableSticker;

class CropToolbarResultCallback implements CropListener {

    final CropToolbarClickListener owner;

    CropToolbarResultCallback(CropToolbarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCropped(Bitmap resultBitmap) {
        owner.activity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(owner.activity.getResources(), resultBitmap)));
        // Redraws the sticker view so the added sticker appears at once.
        owner.activity.stickerView.invalidate();
        owner.activity.showToolbar(R.id.cropToolbar, false);
    }

    @Override
    public void onClose() {
        owner.activity.showToolbar(R.id.cropToolbar, false);
    }
}
