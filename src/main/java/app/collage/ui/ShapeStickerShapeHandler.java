/*
 * Adapts a shape editor's controls to the selected ShapeSticker. Each setter returns early, and
 * each getter returns 0, when the selection is not a ShapeSticker. Every setter that changes the
 * sticker redraws the sticker view. Star radius and paper size are remapped before being stored,
 * while the corner ratio passes through unchanged. Getters return the stored values without
 * undoing those mappings.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

import app.collage.callback.ShapeHandler;

class ShapeStickerShapeHandler implements ShapeHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    ShapeStickerShapeHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onShapeStateSelected(int shape) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setShape(shape);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onLineStyleSelected(int style) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setShapeOption(style);
        activity.getStickerView().invalidate();
    }

    /**
     * Returns the stored paper width as is, with no mapping back to the slider scale.
     */
    @Override public float paperWidth() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.getSelectedSticker()).getPaperWidth();
    }

    @Override public float paperHeight() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return 0;
        }
        return ((ShapeSticker) activity.getSelectedSticker()).getPaperHeight();
    }

    @Override
    public void onStarRadiusChanged(float val) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        // maps the 0..1 input to 0.1..1.0
        ((ShapeSticker) activity.getSelectedSticker()).setPrimaryRatio(0.1f + 0.9f * val);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onCornerRatioChanged(float val) {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setSecondaryRatio(val);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onPaperSizeChanged(float x, float y) {
        // For example, x=0.5 and y=0.5 give a width argument of -0.45 and a height of 0.55. x=1
        // gives 0, and y=0 gives 0.1.
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ((ShapeSticker) activity.getSelectedSticker()).setPaperSize(-0.9f + 0.9f * x, 0.1f + 0.9f * y);
        activity.getStickerView().invalidate();
    }

    @Override
    public float roundedCornerValue() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return 0;
        }
        // Returns the value onCornerRatioChanged stored, unchanged.
        return ((ShapeSticker) activity.getSelectedSticker()).getSecondaryRatio();
    }

    @Override
    public float starRadius() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return 0;
        }
        // Returns the stored primary ratio, not the original slider value. For example, a val of
        // 0.5 is stored as 0.55 and read back as 0.55.
        return ((ShapeSticker) activity.getSelectedSticker()).getPrimaryRatio();
    }
}
