/*
 * Implements the same StrokeHandler calls as StrokeSettingHandler, but writes to the border of the
 * activity's selected text sticker rather than to a shape sticker found through the view
 * hierarchy.
 */
package app.collage.ui;

import app.collage.callback.StrokeHandler;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.TextSticker;

/**
 * Stroke settings for the current text sticker. Each method acts only when getSelectedSticker()
 * returns a TextSticker, then redraws through getStickerView(); otherwise nothing changes.
 */
class TextBorderHandler implements StrokeHandler {
    final TextStylePageFragment fragment;
    final MainActivity activity;

    TextBorderHandler(TextStylePageFragment textStylePageFragment, MainActivity mainActivity) {
        this.fragment = textStylePageFragment;
        this.activity = mainActivity;
    }

    /**
     * Whatever z is, the border width becomes 0, so the toggle only removes the border;
     * setStrokeWidth is what sets a width again.
     */
    @Override
    public void applyStrokeToggle(boolean z) {
        // The selection is read again for the cast, so both calls must return the same sticker.
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setBorderWidth(0.0f);
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setStrokeColor(int i) {
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setBorderColor(i);
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setStrokeWidth(float f) {
        // Stroke widths map one to one onto the text sticker's border width, without scaling.
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setBorderWidth(f);
            this.activity.getStickerView().invalidate();
        }
    }

    @Override
    public void setStrokeStyle(int i) {
        if (this.activity.getSelectedSticker() instanceof TextSticker) {
            ((TextSticker) this.activity.getSelectedSticker()).setBorderStyle(i);
            this.activity.getStickerView().invalidate();
        }
    }
}
