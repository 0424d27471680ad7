package app.collage.callbacks;

import android.graphics.Bitmap;

/**
 * Applies the fill chosen in SelectColorView: a colour, none, an image, a pattern or a gradient.
 */
public interface ColorHandler {
    void onColorSelected(int color);

    void onNoneSelected();

    void onBitmapSelected(Bitmap bitmap);

    void onPatternSelected(Bitmap bitmap);

    void applyGradient(int[] colors, float[] positions);

    void applyAngledGradient(boolean horizontal, boolean vertical, int[] colors, float[] positions, int angle);
}
