/*
 * Draws a fixed heart in unit coordinates, then scales and moves it to fit the given bounds.
 */
package shape.path.builder;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Heart in the largest square centred in the bounds.
 */
public class PathShapeBuilder {

    public PathShapeBuilder() {
    }

    public Path buildPath(RectF bounds) {
        Path path = new Path();
        // Coordinates lie in 0..1, with the top notch at (0.5, 0.25) and the tip at (0.5, 0.95).
        path.moveTo(0.5f, 0.25f);
        path.cubicTo(0.5f, 0.2f, 0.42f, 0.05f, 0.25f, 0.05f);
        path.cubicTo(0f, 0.05f, 0f, 0.35f, 0f, 0.35f);
        path.cubicTo(0f, 0.55f, 0.2f, 0.77f, 0.5f, 0.95f);
        path.cubicTo(0.8f, 0.77f, 1f, 0.55f, 1f, 0.35f);
        path.cubicTo(1f, 0.35f, 1f, 0.05f, 0.75f, 0.05f);
        path.cubicTo(0.58f, 0.05f, 0.5f, 0.2f, 0.5f, 0.25f);
        path.close();
        float side = Math.min(bounds.width(), bounds.height());
        Matrix m = new Matrix();
        m.setScale(side, side);
        // Scale first, then shift: bounds 200 wide and 100 high at the origin give side 100,
        // placed at x 50..150.
        m.postTranslate(bounds.centerX() - side / 2, bounds.centerY() - side / 2);
        path.transform(m);
        return path;
    }
}
