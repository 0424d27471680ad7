/*
 * Connects the filter combo page to the selected shape sticker. It supplies the original and
 * current bitmaps, stores a filtered result, and restores the original drawable on reset. The two
 * getters cast without checking, so they need a ShapeSticker to be selected; the apply and reset
 * paths instead return early when one is not.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.collage.image.BitmapHelper;
import app.collage.core.FilterCallback;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.ShapeSticker;

class FilterHandler implements FilterCallback {

    final MainActivity activity;
    final EditorPagerFragment owner;

    FilterHandler(EditorPagerFragment owner, MainActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public Bitmap getSourceBitmap() {
        ShapeSticker shape = (ShapeSticker) activity.getSelectedSticker();
        return BitmapHelper.drawableToBitmap(shape.getDrawable());
    }

    @Override
    public Bitmap getCurrentBitmap() {
        DrawableSticker shape = (ShapeSticker) activity.getSelectedSticker();
        // Falls back to the main drawable when no alternate drawable exists yet, so the current
        // bitmap always has a drawable to come from.
        Drawable d2 = shape.getAlternateDrawable();
        return BitmapHelper.drawableToBitmap(d2 == null ? shape.getDrawable() : d2);
    }

    @Override
    public void onFilterApplied(Bitmap b, String filterName) {
        // The event is logged before the sticker check, so it is recorded even when no shape
        // sticker is selected.
        activity.logEvent("use_sticker", "filter", filterName);
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }
        ShapeSticker shape = (ShapeSticker) activity.getSelectedSticker();
        // The first filtered result goes through replaceDrawable. Once an alternate drawable
        // exists, later results go to setDrawable2 instead.
        if (shape.getAlternateDrawable() == null) {
            shape.replaceDrawable(new BitmapDrawable(owner.getResources(), b));
        } else {
            shape.setDrawable2(new BitmapDrawable(owner.getResources(), b));
        }
        activity.getStickerView().invalidate();
    }

    @Override
    public void onFilterReset() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }
        ShapeSticker shape = (ShapeSticker) activity.getSelectedSticker();
        // After restoring, the sticker view is redrawn so the unfiltered image shows.
        shape.restoreDrawable();
        activity.getStickerView().invalidate();
    }
}
