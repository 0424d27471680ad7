package app.sticker;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Receives a picked background: its bitmap, its path, its grid cells and an optional mask.
 */
public interface BackgroundHandler {
    void onBackgroundSelected(Bitmap bitmap, String path, List<GridStickerItem> gridItems, Bitmap mask);
}
