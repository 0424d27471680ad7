package shape.path.builder;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Outline of a polygon given its corners: the plain polygon, each corner rounded by cornerRadius.
 * Subclasses give other outlines over the same corners (star, paper edge).
 */
public class ShapeBuilder {

    public ShapeBuilder() {
    }

    public Path build(List<PointF> corners, PointF center, float cornerRadius) {
        return roundedPolygon(corners, cornerRadius);
    }

    /**
     * Each corner is cut back along both edges by cornerRadius (at most half the shorter edge)
     * and bridged by a curve through the corner.
     */
    static Path roundedPolygon(List<PointF> pts, float cornerRadius) {
        Path path = new Path();
        int n = pts.size();
        if (n < 3 || cornerRadius <= 0) {
            for (int i = 0; i < n; i++) {
                if (i == 0) path.moveTo(pts.get(i).x, pts.get(i).y);
                else path.lineTo(pts.get(i).x, pts.get(i).y);
            }
            path.close();
            return path;
        }
        for (int i = 0; i < n; i++) {
            PointF prev = pts.get((i + n - 1) % n);
            PointF cur = pts.get(i);
            PointF next = pts.get((i + 1) % n);
            float inLen = distance(prev, cur);
            float outLen = distance(cur, next);
            float t = Math.min(cornerRadius, Math.min(inLen, outLen) / 2);
            float inX = cur.x + (prev.x - cur.x) * t / inLen;
            float inY = cur.y + (prev.y - cur.y) * t / inLen;
            float outX = cur.x + (next.x - cur.x) * t / outLen;
            float outY = cur.y + (next.y - cur.y) * t / outLen;
            if (i == 0) path.moveTo(inX, inY);
            else path.lineTo(inX, inY);
            path.quadTo(cur.x, cur.y, outX, outY);
        }
        path.close();
        return path;
    }

    static float distance(PointF a, PointF b) {
        float dx = a.x - b.x, dy = a.y - b.y;
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        return d == 0 ? 1e-6f : d;
    }
}
