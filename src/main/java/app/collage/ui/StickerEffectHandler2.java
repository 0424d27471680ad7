package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callback.ShapeHandler;

/**
 * Shape settings for the selected sticker. If it is not a ShapeSticker, setters do nothing and
 * getters return 0. Each setter redraws the sticker view.
 */
class StickerEffectHandler2 implements ShapeHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    StickerEffectHandler2(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onShapeStateSelected(int colorTag) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setShape(colorTag);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void onShapeSelected(int fontSize) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setShapeOption(fontSize);
        activity.showInterstitial().invalidate();
    }

    /**
     * Raw sticker values are returned without scaling.
     */
    @Override public float paperRadius() {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.completeRewardedVideo()).getPaperWidth();
    }

    @Override public float paperRadius2() {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.completeRewardedVideo()).getPaperHeight();
    }

    /**
     * Unlike setSecondaryRatio, which passes its value unchanged, this one is mapped, e.g. 0.5
     * becomes 0.55.
     */
    @Override
    public void onBlurChanged(float val) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        // maps the 0..1 input to 0.1..1.0
        ((ShapeSticker) activity.completeRewardedVideo()).setPrimaryRatio(0.1f + 0.9f * (float)val);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void onOpacityChanged(float val) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setSecondaryRatio(val);
        activity.showInterstitial().invalidate();
    }

    /**
     * x from 0 to 1 maps to -0.9 to 0, and y maps to 0.1 to 1.0, e.g. 0.5 and 0.5 give -0.45 and
     * 0.55.
     */
    @Override
    public void applyShapeOpacity(float x, float y) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setPaperSize(-0.9f + 0.9f * (float)x, 0.1f + 0.9f * (float)y);
        activity.showInterstitial().invalidate();
    }

    @Override
    public float roundedCornerValue() {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.completeRewardedVideo()).getSecondaryRatio();
    }

    /**
     * Returns the sticker's value without undoing the mapping from setPrimaryRatio.
     */
    @Override
    public float starRadius() {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.completeRewardedVideo()).getPrimaryRatio();
    }
}
