/*
 * Serves as the filter callback of the sticker settings' filter tab: it supplies bitmaps from the
 * selected sticker for filtering and writes filtered bitmaps back onto it. With no alternate
 * drawable a result goes through replaceDrawable, otherwise through setDrawable2. onFilterReset
 * asks the sticker to restore its drawable.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.collage.core.FilterCallback;
import app.collage.image.BitmapHelper;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.PaperDrawableSticker;

/**
 * Applies filter results to the PaperDrawableSticker returned by activity.getSelectedSticker().
 * Where checked, other objects are ignored.
 */
class StickerFilterHandler implements FilterCallback {
    final StickerSettingsFragment fragment;
    final MainActivity activity;

    StickerFilterHandler(StickerSettingsFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(Bitmap bitmap, String pickedFilter) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        // The event is logged only after the type check, so ignored results are not counted.
        activity.logEvent("use_sticker", "filter", pickedFilter);
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        if (paperDrawableSticker.getAlternateDrawable() == null) {
            paperDrawableSticker.replaceDrawable(new BitmapDrawable(fragment.getResources(), bitmap));
        } else {
            paperDrawableSticker.setDrawable2(new BitmapDrawable(fragment.getResources(), bitmap));
        }
        activity.getStickerView().invalidate();
    }

    @Override
    public Bitmap getSourceBitmap() {
        // Unlike the checked methods this casts directly, so it may only be called while a
        // PaperDrawableSticker is selected. Another sticker type throws ClassCastException, and no
        // selection throws NullPointerException.
        return BitmapHelper.drawableToBitmap(((PaperDrawableSticker) activity.getSelectedSticker()).getDrawable());
    }

    @Override
    public Bitmap getCurrentBitmap() {
        DrawableSticker drawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // Returns the alternate drawable's bitmap when one is set, else the main drawable's; the
        // same unchecked cast rule as getSourceBitmap applies.
        Drawable drawable = drawableSticker.getAlternateDrawable();
        if (drawable == null) {
            drawable = drawableSticker.getDrawable();
        }
        return BitmapHelper.drawableToBitmap(drawable);
    }

    @Override
    public void onFilterReset() {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        paperDrawableSticker.restoreDrawable();
        activity.getStickerView().invalidate();
    }
}
