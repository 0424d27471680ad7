/*
 * For 1 to 9 cells, createGridStickers must return that many polygons in unit coordinates. Each
 * must cover more than 1% of the picture, and their areas together must equal the unit square's
 * within 1e-4.
 */
package common.core.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.sticker.GridStickerItem;

@RunWith(RobolectricTestRunner.class)
public class GridLayoutBuilderTest {

	@Test
	public void voronoiCellsTileThePicture() {
		for (int count = 1; count <= 9; count++) {
			List<GridStickerItem> cells = GridLayoutBuilder.createGridStickers(count);
			assertEquals(count, cells.size());
			double total = 0;
			for (GridStickerItem cell : cells) {
				double area = area(cell.points);
				assertTrue("empty cell of " + count, area > 0.01);
				total += area;
			}
			assertEquals("cells of " + count, 1.0, total, 1e-4);
		}
	}

	/**
	 * Shoelace formula; the absolute value accepts either winding. Example: (0,0), (1,0), (1,1),
	 * (0,1) gives terms 0, 1, 1 and 0, a sum of 2, and an area of 1.
	 */
	private static double area(List<PointF> polygon) {
		double sum = 0;
		for (int i = 0; i < polygon.size(); i++) {
			PointF p = polygon.get(i);
			PointF q = polygon.get((i + 1) % polygon.size());
			sum += p.x * q.y - q.x * p.y;
		}
		return Math.abs(sum) / 2;
	}
}
