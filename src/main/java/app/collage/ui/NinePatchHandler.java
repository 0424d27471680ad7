package app.collage.ui;

import android.graphics.drawable.NinePatchDrawable;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callbacks.FrameHandler;

/**
 * Sets or clears the nine-patch frame of the selected ShapeSticker. Other stickers are ignored,
 * and each change redraws.
 */
class NinePatchHandler implements FrameHandler {
    final EditorFragment owner;
    final MainActivity activity;

    NinePatchHandler(EditorFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * The null is cast so the call resolves to the setFramePattern that takes a NinePatchDrawable.
     */
    @Override
    public void clearPattern() {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setFramePattern((NinePatchDrawable)null);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setPattern(NinePatchDrawable pattern) {
        if (!(activity.completeRewardedVideo() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.completeRewardedVideo()).setFramePattern(pattern);
        activity.showInterstitial().invalidate();
    }
}
