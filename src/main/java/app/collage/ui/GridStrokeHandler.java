package app.collage.ui;

import com.cyrira.lovepip.MainActivity;

import app.collage.callback.StrokeHandler;

/**
 * Grid stroke settings go straight to activity.showInterstitial() with no sticker type check. Each
 * change ends with invalidate() so it is redrawn.
 */
class GridStrokeHandler implements StrokeHandler {
    final BackgroundTabFragment detailBinder;
    final MainActivity activity;

    GridStrokeHandler(BackgroundTabFragment detailBinder, MainActivity activity) {
        this.detailBinder = detailBinder;
        this.activity = activity;
    }

    @Override
    public void clearGridStroke(boolean z) {
        // Clearing is done by setting the stroke width to 0.
        activity.showInterstitial().setGridStrokeWidth(0.0f);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setGridStrokeType2(int color) {
        activity.showInterstitial().setGridStrokeType(color);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setGridStrokeWidth2(float width) {
        activity.showInterstitial().setGridStrokeWidth(width);
        activity.showInterstitial().invalidate();
    }

    @Override
    public void setGridStrokeColor2(int color) {
        activity.showInterstitial().setGridStrokeColor(color);
        activity.showInterstitial().invalidate();
    }
}
