/*
 * Loads the art-collage and PIP catalogues from the assets and checks that every picture they name
 * decodes, and that each art collage has as many cells as its file's photo count.
 */
package app.collage.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundItemTest {

	@Test
	public void catalogueLoadsItsPicturesAndCells() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The art collage for n photos is ArtCollage<n>.xml: pictures with n cells each.
		for (int n = 1; n <= 4; n++) {
			// For n=3, ArtCollage3.xml must give a non-empty list in which every item has exactly
			// three grid items; the item's key labels any failing assertion.
			List<BackgroundItem> items = BackgroundItem.loadItems(context, "ArtCollage" + n + ".xml");
			assertFalse(items.isEmpty());
			for (BackgroundItem item : items) {
				assertEquals(item.key, n, item.gridItems.size());
				assertNotNull(item.key, decode(context, item.imagePath));
				assertNotNull(item.key, decode(context, item.thumbnail));
			}
		}
		BackgroundItem pip = BackgroundItem.loadItems(context, "PIP.xml").get(0);
		assertNotNull(decode(context, pip.maskPath));
		assertFalse(pip.gridItems.isEmpty());
	}

	private static Object decode(Context context, String url) throws Exception {
		try (InputStream in = context.getAssets().open(url.replace("file:///android_asset/", ""))) {
			return BitmapFactory.decodeStream(in);
		}
	}
}
