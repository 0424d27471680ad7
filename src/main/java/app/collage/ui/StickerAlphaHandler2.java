package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callback.StrokeHandler;

/**
 * Stroke settings for the selected ShapeSticker. Other stickers are ignored, and each change
 * redraws the sticker view.
 */
class StickerAlphaHandler2 implements StrokeHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    StickerAlphaHandler2(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Reset sets the stroke width to 0. The soft flag is not used.
     */
    @Override
    public void applyStrokeToggle(boolean soft) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setStrokeWidth(0.0f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeStyle(int colorTag) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setStrokeStyle(colorTag);
        activity.getStickerView().invalidate();
    }

    /**
     * The value is passed to setStrokeWidth unscaled.
     */
    @Override
    public void setStrokeWidth(float blurRadius) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setStrokeWidth(blurRadius);
        activity.getStickerView().invalidate();
    }

    @Override public void setStrokeColor(int colorTag) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setStrokeColor(colorTag);
        activity.getStickerView().invalidate();
    }
}
