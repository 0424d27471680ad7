package shape.path.builder;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths the stickers clip with. Regular polygons sit in the circle of the bounds' shorter side,
 * first corner pointing right; their outline comes from the current ShapeBuilder.
 */
public class ShapePathFactory {
    private ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapePathFactory() {
    }

    public void setShapeBuilder(ShapeBuilder shapeBuilder) {
        this.shapeBuilder = shapeBuilder;
    }

    /**
     * 0 is the circle, anything from 3 up the polygon with that many corners, not rounded.
     */
    public Path createPath(RectF bounds, int shape) {
        if (shape < 3) {
            Path path = new Path();
            path.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
            return path;
        }
        return createRoundedPath(bounds, shape, 0);
    }

    public Path createRoundedPath(RectF bounds, int sides, float cornerRadius) {
        PointF center = new PointF(bounds.centerX(), bounds.centerY());
        float radius = Math.min(bounds.width(), bounds.height()) / 2;
        List<PointF> corners = new ArrayList<>(sides);
        for (int i = 0; i < sides; i++) {
            double angle = 2 * Math.PI * i / sides;
            corners.add(new PointF(center.x + (float) (radius * Math.cos(angle)), center.y + (float) (radius * Math.sin(angle))));
        }
        return shapeBuilder.build(corners, center, cornerRadius);
    }

    /**
     * The points in order; cornerRatio is the corner rounding as a fraction of the shorter side
     * of the points' bounding box.
     */
    public Path createPolygonPath(List<PointF> points, float cornerRatio) {
        RectF box = new RectF(points.get(0).x, points.get(0).y, points.get(0).x, points.get(0).y);
        for (PointF p : points) {
            box.union(p.x, p.y);
        }
        return ShapeBuilder.roundedPolygon(points, cornerRatio * Math.min(box.width(), box.height()));
    }
}
