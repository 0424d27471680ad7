package com.cyrira.lovepip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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
		shadowOf(Looper.getMainLooper()).idle();
		while (shadowOf(home).getNextStartedActivity() != null) {
			// Nothing Home starts by itself matters here.
		}
		return home;
	}

	@Test
	public void galleryShowsTheSavedPhotosAndATapOpensThatOne() throws Exception {
		savedPhoto("CTJ1.jpg");
		savedPhoto("CTJ2.jpg");
		savedPhoto("CTJ3.jpg");
		HomeActivity home = home();
		home.onOpenSavePhoto(new View(home));
		Intent gallery = shadowOf(home).getNextStartedActivity();
		assertEquals(SavedPhotosActivity.class.getName(), gallery.getComponent().getClassName());

		SavedPhotosActivity saved = Robolectric.buildActivity(SavedPhotosActivity.class, gallery).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = saved.findViewById(R.id.galleryGridView);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(3, grid.getChildCount());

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
		home.onOpenSavePhoto(new View(home));
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.empty_saved_photo), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}
}
