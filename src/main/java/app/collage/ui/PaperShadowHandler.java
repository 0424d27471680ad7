/*
 * Passes the shadow controls of the sticker settings to the selected paper sticker. The toggle
 * clears its shadow alpha, and the opacity value becomes the shadow alpha. The colour goes to the
 * sticker's stroke colour. The fragment is stored but none of these methods read it.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.PaperDrawableSticker;

import app.collage.model.ShadowHandler;

/**
 * Each method does nothing unless activity.getSelectedSticker() returns a PaperDrawableSticker.
 * Each change ends with invalidate() on activity.getStickerView() so it is redrawn.
 */
class PaperShadowHandler implements ShadowHandler {
    final StickerSettingsFragment fragment;
    final MainActivity activity;

    PaperShadowHandler(StickerSettingsFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void setShadowEnabled(boolean removeShadow) {
        // getSelectedSticker() is called once for the check and again for the cast, so both calls
        // must return the same sticker.
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // The boolean argument is not read, so every call sets the alpha to 0.
        paperDrawableSticker.setShadowAlpha(0.0f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setShadowOpacity(float alpha) {
        // The alpha is passed on unchanged, with no range check here.
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        paperDrawableSticker.setShadowAlpha(alpha);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setShadowColor(int color) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // The colour is passed to setStrokeColor of the paper sticker.
        paperDrawableSticker.setStrokeColor(color);
        activity.getStickerView().invalidate();
    }
}
