/*
 * Receives the crop view's outcome. A cropped bitmap becomes a new DrawableSticker on the main
 * sticker view, and both a finished crop and a close hide the crop toolbar.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.collage.core.CropListener;
import com.cyrira.sticker.DrawableSticker;

class CropResultCallback implements CropListener {
    /**
     * The activity is reached through the click listener that created this callback.
     */
    final CropClickListener holder;

    CropResultCallback(CropClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(holder.activity.getResources(), bitmap));
        holder.activity.stickerView.addSticker(sticker);
        // Redraws the sticker view so the added sticker appears at once.
        holder.activity.stickerView.invalidate();

        holder.activity.showToolbar(R.id.cropToolbar, false);
    }

    @Override
    public void onClose() {
        holder.activity.showToolbar(R.id.cropToolbar, false);
    }
}
