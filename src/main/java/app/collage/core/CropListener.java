package app.collage.core;

import android.graphics.Bitmap;

/**
 * Receives the result of a crop or blur editor, or its closing.
 */
public interface CropListener {
    void onCropped(Bitmap bitmap);

    void onClose();
}
