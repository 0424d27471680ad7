/*
 * Each method checks that getSelectedSticker() is a TextSticker, changes one shadow value and
 * invalidates the sticker view so it is redrawn. Any other sticker is left as it was. The owner
 * fragment is stored but not read.
 */
package app.collage.ui;

import app.collage.model.ShadowHandler;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

/**
 * Maps shadow controls to the selected text sticker's shadow radius and colour.
 */
class TextShadowCallback implements ShadowHandler {

    final MainActivity activity;
    final TextStylePageFragment owner;

    TextShadowCallback(TextStylePageFragment owner, MainActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void setShadowEnabled(boolean isActive) {
        // Any toggle sets the shadow radius to 0.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setShadowRadius(0.0f);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setShadowOpacity(float value) {
        // The opacity value is multiplied by 20 to give the radius, so 0.5 gives a radius of 10.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setShadowRadius(value * 20.0f);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setShadowColor(int value) {
        // The colour is passed on unchanged.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setShadowColor(value);
            activity.getStickerView().invalidate();
        }
    }
}
