/*
 * Connects a shape settings control to the sticker that is currently selected. Every callback
 * reads activity.getSelectedSticker() again, so each edit goes to whatever is selected at that
 * moment and not to a sticker captured earlier. Two setters remap their input before storing it,
 * while the getters return the sticker's stored values unchanged.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.PaperDrawableSticker;

import app.collage.callback.ShapeHandler;

/**
 * Setters do nothing and getters return 0f unless activity.getSelectedSticker() returns a
 * PaperDrawableSticker. Every change ends with invalidate() so it is redrawn.
 */
class ShapeSettingHandler implements ShapeHandler {
    final StickerSettingsFragment fragment;
    final MainActivity activity;

    ShapeSettingHandler(StickerSettingsFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onLineStyleSelected(int style) {
        // Returning early covers both no selection and a selected sticker of another type, since
        // instanceof is false for null.
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        paperDrawableSticker.setStyle(style);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onShapeStateSelected(int shape) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        paperDrawableSticker.setShape(shape);
        activity.getStickerView().invalidate();
    }

    @Override
    public float starRadius() {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return 0f;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        return paperDrawableSticker.getScaleFactor();
    }

    @Override
    public float roundedCornerValue() {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return 0f;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        return paperDrawableSticker.getCornerRatio();
    }

    @Override
    public void onStarRadiusChanged(float scaleFactor) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // Maps the input linearly, so 0 gives 0.1, 1 gives 1.0 and 0.5 gives 0.55; for inputs from
        // 0 up, the scale factor stays at 0.1 or more.
        paperDrawableSticker.setScaleFactor(0.1f + scaleFactor * 0.9f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onCornerRatioChanged(float cornerRatio) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // The ratio is stored as received, with no remapping or range check.
        paperDrawableSticker.setCornerRatio(cornerRatio);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onPaperSizeChanged(float x, float y) {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        // The height term maps y of 0 to 0.1 and y of 1 to 1.0, so y of 0.5 gives 0.55 and the
        // height stays at least 0.1 for y from 0 up.
        paperDrawableSticker.setPaperSize(-0.9f + x * 0.9f, 0.1f + y * 0.9f);
        activity.getStickerView().invalidate();
    }

    @Override
    public float paperWidth() {
        // Like the other getters, this reports 0 when nothing suitable is selected, and a caller
        // cannot tell that apart from a stored 0.
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return 0f;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        return paperDrawableSticker.getPaperWidth();
    }

    @Override
    public float paperHeight() {
        if (!(activity.getSelectedSticker() instanceof PaperDrawableSticker)) return 0f;
        PaperDrawableSticker paperDrawableSticker = (PaperDrawableSticker) activity.getSelectedSticker();
        return paperDrawableSticker.getPaperHeight();
    }
}
