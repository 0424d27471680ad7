/*
 * Robolectric tests of opening saved photos from Home. The first test writes three red JPEGs into
 * the external "CreativeLovePIP" folder before building Home, clicks the Saved Photos button, then
 * builds the gallery from the intent Home started. It checks the grid, the colour of the first
 * decoded cell, and that tapping a cell starts DetailActivity with that cell's path. The second
 * test writes nothing and expects Home to stay open and show a toast instead.
 */
package com.cyrira.lovepip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedPhotosActivityTest {

	private static File savedPhoto(String name) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "CreativeLovePIP");
		folder.mkdirs();
		// The image is 30x30 and all red, so the centre-pixel check can allow for JPEG error at
		// quality 100.
		Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	private static HomeActivity home() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Idling runs work posted during setup, so every intent Home starts on its own is queued
		// before the drain below.
		shadowOf(Looper.getMainLooper()).idle();
		// Each call removes one queued intent, and the empty loop runs until the queue is empty.
		// The next intent a test reads is then the one its click caused.
		while (shadowOf(home).getNextStartedActivity() != null) {
			// Nothing Home starts by itself matters here.
		}
		return home;
	}

	/** Home's "Saved Photos" button, whose android:onClick is onOpenSavePhoto. */
	private static View savedPhotosButton(HomeActivity home) {
		ArrayList<View> found = new ArrayList<>();
		// The button is found by its label text. If no view has that text, get(0) throws
		// IndexOutOfBoundsException.
		home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.home_saved_photos), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void galleryShowsTheSavedPhotosAndATapOpensThatOne() throws Exception {
		savedPhoto("CTJ1.jpg");
		savedPhoto("CTJ2.jpg");
		savedPhoto("CTJ3.jpg");
		HomeActivity home = home();
		savedPhotosButton(home).performClick();
		Intent gallery = shadowOf(home).getNextStartedActivity();
		assertEquals(SavedPhotosActivity.class.getName(), gallery.getComponent().getClassName());

		SavedPhotosActivity saved = Robolectric.buildActivity(SavedPhotosActivity.class, gallery).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = saved.findViewById(R.id.galleryGridView);
		assertEquals(3, grid.getAdapter().getCount());
		// A child count of 3 means all three cells were laid out, so getChildAt(2) below is valid.
		assertEquals(3, grid.getChildCount());
		ImageView cell = (ImageView) grid.getChildAt(0);
		// This waits up to 100 polls of 20 ms, about two seconds, idling each time, until the cell
		// holds a BitmapDrawable. If it never does, the cast below throws ClassCastException.
		for (int i = 0; i < 100 && !(cell.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
		int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
		// The limits allow for JPEG compression error, and the hex value of the pixel is the
		// failure message.
		assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);

		// Position 2 with id 2 taps the third photo.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent detail = shadowOf(saved).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(grid.getAdapter().getItem(2), detail.getStringExtra("ImagePath"));
		assertTrue(new File(detail.getStringExtra("ImagePath")).exists());
		assertTrue(saved.isFinishing());
	}

	@Test
	public void anEmptyFolderKeepsHomeWithAMessage() {
		HomeActivity home = home();
		savedPhotosButton(home).performClick();
		// This relies on the folder holding no photos when the test runs.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.empty_saved_photo), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
