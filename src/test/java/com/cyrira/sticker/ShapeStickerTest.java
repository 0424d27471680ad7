/*
 * Wraps a solid red 100×100 photo in a ShapeSticker and draws it into a fresh 100×100 bitmap, then
 * samples pixels to check that each shape clips the photo and that the stroke runs along its edge.
 */
package com.cyrira.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeStickerTest {

	@Test
	public void photoIsClippedToTheShapeAndStrokedAlongIt() {
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// DENSITY_NONE stops BitmapDrawable from scaling by screen density, so the photo stays 100
		// px and pixel positions match.
		photo.setDensity(Bitmap.DENSITY_NONE);
		ShapeSticker sticker = new ShapeSticker(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), photo));
		// Shape 0 keeps the centre and the top middle (50, 3) but clears the corner (4, 4).
		sticker.setShape(0);
		Bitmap plain = draw(sticker);
		assertEquals(Color.RED, plain.getPixel(50, 50));
		assertEquals(Color.RED, plain.getPixel(50, 3));
		assertEquals(Color.TRANSPARENT, plain.getPixel(4, 4));

		// Five-point star: the middle of the bottom edge lies between two arms.
		sticker.setShape(99);
		Bitmap star = draw(sticker);
		assertEquals(Color.RED, star.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, star.getPixel(50, 96));

		sticker.setShape(0);
		// With the stroke on, the edge pixel (50, 1) turns blue while the centre stays red and the
		// corner stays clear.
		sticker.setStrokeWidth(0.5f);
		sticker.setStrokeColor(Color.BLUE);
		Bitmap stroked = draw(sticker);
		assertEquals(Color.BLUE, stroked.getPixel(50, 1));
		assertEquals(Color.RED, stroked.getPixel(50, 50));
		assertEquals(Color.TRANSPARENT, stroked.getPixel(4, 4));
	}

	/**
	 * Each call uses a new transparent bitmap, so any pixel the sticker does not paint reads
	 * TRANSPARENT.
	 */
	private static Bitmap draw(Sticker sticker) {
		Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		sticker.draw(new Canvas(out));
		return out;
	}
}
