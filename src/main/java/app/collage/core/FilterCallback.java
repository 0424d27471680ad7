package app.collage.core;

import android.graphics.Bitmap;

/**
 * Source of the bitmap a filter panel works on, and receiver of its result.
 */
public interface FilterCallback {
    void onFilterApplied(Bitmap bitmap, String filterName);

    Bitmap getSourceBitmap();

    Bitmap getCurrentBitmap();

    void onFilterReset();
}
