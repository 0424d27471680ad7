package shape.path.builder;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Paper edge: every side of the polygon is cut into bumps about bumpLength long. A bump rises
 * bumpLength / 2 + depth out of the side; a negative depth flattens it and past -bumpLength / 2
 * bites into the shape, like the edge of a stamp.
 */
public class PaperShape extends ShapeBuilder {
    private final int depth;
    private final int bumpLength;

    public PaperShape(int depth, int bumpLength) {
        this.depth = depth;
        this.bumpLength = bumpLength;
    }

    @Override
    public Path build(List<PointF> corners, PointF center, float cornerRadius) {
        int n = corners.size();
        float period = Math.max(1, bumpLength);
        float height = Math.max(-period, Math.min(period, period / 2 + depth));
        if (height > 0) {
            // pull the corners in so the bumps stay inside the original outline
            List<PointF> inner = new ArrayList<>(n);
            for (PointF p : corners) {
                float r = distance(p, center);
                float k = Math.max(0.1f, (r - height) / r);
                inner.add(new PointF(center.x + (p.x - center.x) * k, center.y + (p.y - center.y) * k));
            }
            corners = inner;
        }
        Path path = new Path();
        path.moveTo(corners.get(0).x, corners.get(0).y);
        for (int i = 0; i < n; i++) {
            PointF a = corners.get(i);
            PointF b = corners.get((i + 1) % n);
            float len = distance(a, b);
            float dx = (b.x - a.x) / len, dy = (b.y - a.y) / len;
            // the normal that points away from the centre
            float nx = dy, ny = -dx;
            if (nx * ((a.x + b.x) / 2 - center.x) + ny * ((a.y + b.y) / 2 - center.y) < 0) {
                nx = -nx;
                ny = -ny;
            }
            int bumps = Math.max(1, Math.round(len / period));
            float step = len / bumps;
            // control points 4/3 of the height out make the cubic peak at the height
            float h = height * 4 / 3;
            for (int j = 0; j < bumps; j++) {
                float x0 = a.x + dx * step * j, y0 = a.y + dy * step * j;
                float x1 = x0 + dx * step, y1 = y0 + dy * step;
                path.cubicTo(x0 + nx * h, y0 + ny * h, x1 + nx * h, y1 + ny * h, x1, y1);
            }
        }
        path.close();
        return path;
    }
}
