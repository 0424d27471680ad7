/*
 * Sets or clears a nine-patch frame on the selected sticker and redraws the sticker view after
 * each change. When the selection is not a ShapeSticker, both methods return without effect.
 */
package app.collage.ui;

import android.graphics.drawable.NinePatchDrawable;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callbacks.FrameHandler;

class NinePatchHandler implements FrameHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    NinePatchHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void clearFrame() {
        // The typed null passed to setFrame below makes the call bind to its NinePatchDrawable
        // parameter.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setFrame((NinePatchDrawable)null);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setFrame(NinePatchDrawable pattern) {
        // The pattern is passed through as given; a null pattern reaches the same setter that
        // clearFrame uses.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setFrame(pattern);
        activity.getStickerView().invalidate();
    }
}
