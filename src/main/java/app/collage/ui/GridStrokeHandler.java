package app.collage.ui;

import com.cyrira.lovepip.MainActivity;

import app.collage.callback.StrokeHandler;

/**
 * Grid stroke settings go straight to activity.showInterstitial() with no sticker type check. Each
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
        // Clearing is done by setting the stroke width to 0.
        activity.showInterstitial().setGridStrokeWidth(0.0f);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setStrokeStyle(int style) {
        activity.showInterstitial().setGridStrokeType(style);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setStrokeWidth(float width) {
        activity.showInterstitial().setGridStrokeWidth(width);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setStrokeColor(int color) {
        activity.showInterstitial().setGridStrokeColor(color);
        activity.showInterstitial().invalidate();
    }
}
