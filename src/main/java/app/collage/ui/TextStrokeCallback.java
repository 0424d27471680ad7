/*
 * Uses the shadow-control interface to drive the text stroke. The toggle clears the width, the
 * opacity value scales the width, and the colour is passed on as it is. Each change is followed by
 * a redraw of the sticker view, and a sticker that is not a TextSticker is left alone.
 */
package app.collage.ui;

import app.collage.model.ShadowHandler;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

/**
 * Maps these controls to the selected text sticker's stroke width and colour.
 */
class TextStrokeCallback implements ShadowHandler {

    final MainActivity activity;
    final TextStylePageFragment owner;

    TextStrokeCallback(TextStylePageFragment owner, MainActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void setShadowEnabled(boolean isActive) {
        // Any toggle sets the stroke width to 0.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setStrokeWidth(0.0f);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setShadowOpacity(float value) {
        // The width is the value times 40, so 0.25 gives 10 and 1 gives 40.
        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setStrokeWidth(value * 40.0f);
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setShadowColor(int value) {

        if (activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) activity.getSelectedSticker()).setStrokeColor(value);
            activity.getStickerView().invalidate();
        }
    }
}
