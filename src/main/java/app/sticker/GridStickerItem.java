package app.sticker;

import android.content.Context;
import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a grid or collage layout. Points are fractions (0..1) of the background: two points
 * make a rectangle, more make a polygon.
 */
public class GridStickerItem {
    /** Shape id of the cell (as PaperDrawableSticker shapes: 1 = rounded rectangle). */
    public int type;
    /** Rotation of the cell in degrees. */
    public float rotation;
    public List<PointF> points;

    /**
     * Reads a layout from an asset JSON file: an array of cells, each
     * {"type": 1, "rotation": 0, "points": [[x, y], ...]}.
     */
    public static ArrayList<GridStickerItem> loadItems(Context context, String assetPath) {
        ArrayList<GridStickerItem> items = new ArrayList<>();
        try {
            JSONArray cells = new JSONArray(readAsset(context, assetPath));
            for (int i = 0; i < cells.length(); i++) {
                JSONObject cell = cells.getJSONObject(i);
                GridStickerItem item = new GridStickerItem();
                item.type = cell.optInt("type", 1);
                item.rotation = (float) cell.optDouble("rotation", 0);
                JSONArray pts = cell.getJSONArray("points");
                item.points = new ArrayList<>(pts.length());
                for (int j = 0; j < pts.length(); j++) {
                    JSONArray p = pts.getJSONArray(j);
                    item.points.add(new PointF((float) p.getDouble(0), (float) p.getDouble(1)));
                }
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    static String readAsset(Context context, String assetPath) throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
