package common.core.grid;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.sticker.GridStickerItem;

/**
 * Builds a Voronoi layout: the unit square split into one polygon cell per photo, around seeds
 * scattered over a jittered grid.
 */
public class GridLayoutBuilder {
    public static ArrayList<GridStickerItem> createGridStickers(int count) {
        ArrayList<GridStickerItem> items = new ArrayList<>();
        if (count <= 0) return items;
        Random random = new Random();
        int cols = (int) Math.ceil(Math.sqrt(count));
        int rows = (int) Math.ceil(count / (float) cols);
        List<PointF> seeds = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            int row = i / cols;
            // The last row may hold fewer seeds; they share its width.
            int inRow = row == rows - 1 ? count - row * cols : cols;
            int col = i % cols;
            float x = (col + 0.2f + 0.6f * random.nextFloat()) / inRow;
            float y = (row + 0.2f + 0.6f * random.nextFloat()) / rows;
            seeds.add(new PointF(x, y));
        }
        for (int i = 0; i < count; i++) {
            List<PointF> cell = new ArrayList<>();
            cell.add(new PointF(0, 0));
            cell.add(new PointF(1, 0));
            cell.add(new PointF(1, 1));
            cell.add(new PointF(0, 1));
            for (int j = 0; j < count && cell.size() > 0; j++) {
                if (j != i) cell = clipCloser(cell, seeds.get(i), seeds.get(j));
            }
            GridStickerItem item = new GridStickerItem();
            item.points = cell;
            items.add(item);
        }
        return items;
    }

    /** Keeps the part of the polygon that is nearer to seed a than to seed b. */
    static List<PointF> clipCloser(List<PointF> polygon, PointF a, PointF b) {
        // Inside when (p - mid) . (b - a) <= 0.
        float nx = b.x - a.x;
        float ny = b.y - a.y;
        float mx = (a.x + b.x) / 2;
        float my = (a.y + b.y) / 2;
        List<PointF> out = new ArrayList<>();
        for (int k = 0; k < polygon.size(); k++) {
            PointF p = polygon.get(k);
            PointF q = polygon.get((k + 1) % polygon.size());
            float dp = (p.x - mx) * nx + (p.y - my) * ny;
            float dq = (q.x - mx) * nx + (q.y - my) * ny;
            if (dp <= 0) out.add(p);
            if ((dp < 0 && dq > 0) || (dp > 0 && dq < 0)) {
                float t = dp / (dp - dq);
                out.add(new PointF(p.x + t * (q.x - p.x), p.y + t * (q.y - p.y)));
            }
        }
        return out;
    }
}
