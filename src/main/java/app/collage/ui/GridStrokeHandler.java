/*
 * Forwards stroke settings from a stroke settings control to the photo grid of the activity's
 * sticker view.
 */
package app.collage.ui;

import com.cyrira.lovepip.MainActivity;

import app.collage.callback.StrokeHandler;

/**
 * Grid stroke settings go straight to activity.getStickerView() with no sticker type check. Each
 * change ends with invalidate() so it is redrawn.
 */
class GridStrokeHandler implements StrokeHandler {
    final BackgroundTabFragment fragment;
    final MainActivity activity;

    GridStrokeHandler(BackgroundTabFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void applyStrokeToggle(boolean z) {
        activity.getStickerView().setGridStrokeWidth(0.0f);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeStyle(int style) {
        // The style int is passed on unmapped, so its values must match the ones setGridStrokeType
        // expects.
        activity.getStickerView().setGridStrokeType(style);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeWidth(float width) {
        // width is passed through as given, with no clamping here, so any range rules belong to
        // the sticker view.
        activity.getStickerView().setGridStrokeWidth(width);
        activity.getStickerView().invalidate();
    }

    @Override
    public void setStrokeColor(int color) {
        activity.getStickerView().setGridStrokeColor(color);
        activity.getStickerView().invalidate();
    }
}
