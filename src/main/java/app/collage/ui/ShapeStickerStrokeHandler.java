/*
 * Forwards stroke settings to the selected ShapeSticker and redraws the sticker view after each
 * change. While another sticker type is selected, every call returns without effect. Style, width
 * and colour are sent through separate setters, with values passed unchanged.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callback.StrokeHandler;

class ShapeStickerStrokeHandler implements StrokeHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    ShapeStickerStrokeHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Reset sets the stroke width to 0. The flag is not used.
     */
    @Override
    public void applyStrokeToggle(boolean enabled) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setStrokeWidth(0.0f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeStyle(int style) {
        // The style int is passed to the sticker unchanged.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setStrokeStyle(style);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeWidth(float width) {
        // The width is passed unscaled; 0 here has the same effect as the toggle.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setStrokeWidth(width);
        activity.getStickerView().invalidate();
    }

    @Override public void setStrokeColor(int color) {
        // The colour int is forwarded as given, with no alpha or range handling.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setStrokeColor(color);
        activity.getStickerView().invalidate();
    }
}
