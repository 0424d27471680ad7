/*
 * For each pair of neighbouring corners an inner point is placed on their mid angle at a scaled
 * radius; the straight form hands corners and inner points, interleaved, to roundedPolygon, and
 * the curved form draws one quadratic per side with the inner point as control.
 */
package shape.path.builder;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Star over the polygon's corners: between two corners an inner point at innerRatio of the
 * corner radius. curved joins corner to corner with curves pulled in toward the inner points
 * instead of straight spikes.
 */
public class ShapeConfig extends ShapeBuilder {
    private final float innerRatio;
    private final boolean curved;

    public ShapeConfig(float innerRatio, boolean curved) {
        this.innerRatio = innerRatio;
        this.curved = curved;
    }

    @Override
    public Path build(List<PointF> corners, PointF center, float cornerRadius) {
        int n = corners.size();
        List<PointF> inner = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            PointF a = corners.get(i);
            PointF b = corners.get((i + 1) % n);
            double angleA = Math.atan2(a.y - center.y, a.x - center.x);
            double angleB = Math.atan2(b.y - center.y, b.x - center.x);
            // Adding 2π when b's angle is smaller takes the midpoint across the wrap-around: a at
            // 300° and b at 0° becomes 360°, so mid is 330°, not 150°.
            if (angleB < angleA) angleB += 2 * Math.PI;
            double mid = (angleA + angleB) / 2;
            float r = innerRatio * (distance(a, center) + distance(b, center)) / 2;
            inner.add(new PointF(center.x + (float) (r * Math.cos(mid)), center.y + (float) (r * Math.sin(mid))));
        }
        if (!curved) {
            List<PointF> star = new ArrayList<>(2 * n);
            for (int i = 0; i < n; i++) {
                star.add(corners.get(i));
                star.add(inner.get(i));
            }
            return roundedPolygon(star, cornerRadius);
        }
        Path path = new Path();
        path.moveTo(corners.get(0).x, corners.get(0).y);
        for (int i = 0; i < n; i++) {
            PointF c = inner.get(i);
            PointF b = corners.get((i + 1) % n);
            // The curve does not reach the inner point; its middle lies at (a + 2c + b) / 4.
            path.quadTo(c.x, c.y, b.x, b.y);
        }
        path.close();
        return path;
    }
}
