/*
 * Forwards shadow settings to the selected ShapeSticker and redraws the sticker view after each
 * change. Calls made while another sticker type is selected are ignored. Opacity is written as the
 * shadow ratio, and colour is set separately.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.model.ShadowHandler;

class StickerShadowHandler implements ShadowHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    StickerShadowHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Reset sets the shadow ratio to 0 and leaves the colour as is. The flag is not used.
     */
    @Override
    public void setShadowEnabled(boolean enabled) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setShadowRatio(0.0f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setShadowOpacity(float ratio) {
        // The ratio is passed through unscaled; a value of 0 gives the same state as the reset
        // above.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setShadowRatio(ratio);
        activity.getStickerView().invalidate();
    }

    @Override public void setShadowColor(int shadowColor) {
        // The colour is applied even when the ratio is 0.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setShadowColor(shadowColor);
        activity.getStickerView().invalidate();
    }

}
