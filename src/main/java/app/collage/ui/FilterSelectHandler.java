/*
 * Connects a filter panel to the currently selected ShapeSticker. The panel reads getSourceBitmap,
 * which is the base drawable, and getCurrentBitmap, which is the alternate drawable if one is set
 * and the base otherwise. Filtered previews come back through onFilterApplied. onFilterReset calls
 * restoreDrawable. The apply and reset paths ignore stickers that are not ShapeStickers.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.ShapeSticker;

import app.collage.core.FilterCallback;
import app.collage.image.BitmapHelper;

class FilterSelectHandler implements FilterCallback {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    FilterSelectHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFilterApplied(Bitmap filterPreview, String filterName) {
        // Logging happens before the type check, so a filter chosen while another sticker type is
        // selected is still logged.
        activity.logEvent("use_sticker", "filter",filterName);
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ShapeSticker sticker = (ShapeSticker) activity.getSelectedSticker();
        // Without an alternate drawable, the base drawable is replaced. Once setDrawable2 has set
        // one, as CropResultCallback does, the filtered image goes into the alternate instead.
        if (sticker.getAlternateDrawable() == null) {
            sticker.replaceDrawable(new BitmapDrawable(owner.getResources(), filterPreview));
        } else {
            sticker.setDrawable2(new BitmapDrawable(owner.getResources(), filterPreview));
        }

        activity.getStickerView().invalidate();
    }

    @Override
    public Bitmap getSourceBitmap() {
        // Requires the selected sticker to be a ShapeSticker; this method has no instanceof guard.
        Drawable drawable = ((ShapeSticker) activity.getSelectedSticker()).getDrawable();

        return BitmapHelper.drawableToBitmap(drawable);
    }

    @Override
    public Bitmap getCurrentBitmap() {
        DrawableSticker sticker = (ShapeSticker) activity.getSelectedSticker();
        // The alternate drawable is preferred, so filters chain on the image currently shown
        // rather than on the base.
        Drawable drawable = sticker.getAlternateDrawable();
        if (drawable == null) {
            drawable = sticker.getDrawable();
        }

        return BitmapHelper.drawableToBitmap(drawable);
    }

    @Override
    public void onFilterReset() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).restoreDrawable();
        activity.getStickerView().invalidate();
    }

}
