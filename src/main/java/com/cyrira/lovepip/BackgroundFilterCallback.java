/*
 * Connects a filter component to the background sticker in MainActivity's sticker view, which is
 * the only state these methods share. The filter reads its input from getSourceBitmap or
 * getCurrentBitmap, returns its output through onFilterApplied, and undoes it with onFilterReset.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.collage.core.FilterCallback;
import app.collage.image.BitmapHelper;

class BackgroundFilterCallback implements FilterCallback {
    final MainActivity activity;

    BackgroundFilterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap, String effectName) {
        // With no alternate drawable the result goes to replaceDrawable; once an alternate exists
        // it goes to setDrawable2 instead. Both branches wrap the bitmap with the activity's
        // resources.
        if (activity.stickerView.getBackgroundSticker().getAlternateDrawable() == null) {
            activity.stickerView.getBackgroundSticker().replaceDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        } else {
            activity.stickerView.getBackgroundSticker().setDrawable2(new BitmapDrawable(activity.getResources(), bitmap));
        }
        activity.stickerView.invalidate();
        // A null effect name still updates and redraws the image but logs no event.
        if (effectName != null) {
            activity.logEvent("use_sticker", "filter", effectName);
        }
    }

    @Override
    public Bitmap getSourceBitmap() {
        return BitmapHelper.drawableToBitmap(activity.stickerView.getBackgroundSticker().getDrawable());
    }

    @Override
    public Bitmap getCurrentBitmap() {
        Bitmap original;
        Drawable sourceDrawable = activity.stickerView.getBackgroundSticker().getAlternateDrawable();
        // Falls back to the main drawable when no alternate is set.
        if (activity.stickerView.getBackgroundSticker().getAlternateDrawable() == null) {
            original = BitmapHelper.drawableToBitmap(activity.stickerView.getBackgroundSticker().getDrawable());
        } else {
            original = BitmapHelper.drawableToBitmap(sourceDrawable);
        }
        return original;
    }

    @Override
    public void onFilterReset() {
        activity.stickerView.getBackgroundSticker().restoreDrawable();
        activity.stickerView.invalidate();
    }
}
