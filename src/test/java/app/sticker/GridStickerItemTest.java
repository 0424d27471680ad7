/*
 * Loads grid layouts from the Grid asset folders with GridStickerItem.loadItems. It checks one
 * known two-cell file point by point, then checks every layout file's cell count and coordinates.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridStickerItemTest {

	@Test
	public void gridFileLoadsIntoTheCellsItDescribes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<GridStickerItem> halves = GridStickerItem.loadItems(context, "Grid/2/2_000.json");
		assertEquals(2, halves.size());
		assertEquals(1, halves.get(0).type);
		// The first two points of a cell span it as fractions of the picture: the left half runs
		// from (0,0) to (0.5,1), the right half from (0.5,0) to (1,1).
		assertEquals(new PointF(0f, 0f), halves.get(0).points.get(0));
		assertEquals(new PointF(0.5f, 1f), halves.get(0).points.get(1));
		assertEquals(new PointF(0.5f, 0f), halves.get(1).points.get(0));
		assertEquals(new PointF(1f, 1f), halves.get(1).points.get(1));

		// The editor loads Grid/<n>/... for n photos: each layout holds n cells inside the picture.
		for (String folder : context.getAssets().list("Grid")) {
			// Each folder name is parsed as an integer and must equal the cell count of every
			// .json file in that folder; files of other kinds are skipped.
			String[] files = context.getAssets().list("Grid/" + folder);
			for (String file : files) {
				if (!file.endsWith(".json")) continue;
				List<GridStickerItem> cells = GridStickerItem.loadItems(context, "Grid/" + folder + "/" + file);
				assertEquals(file, Integer.parseInt(folder), cells.size());
				for (GridStickerItem cell : cells) {
					assertTrue(file, cell.points.size() >= 2);
					for (PointF p : cell.points) {
						// Every cell has at least two points, and every point lies in the unit
						// square.
						assertTrue(file, p.x >= 0 && p.x <= 1 && p.y >= 0 && p.y <= 1);
					}
				}
			}
		}
	}
}
