/*
 * Robolectric tests of the card-category screen opened for "Text on Photo". The screen starts with
 * a scrolling list of category rows and switches to a grid of cards when a row is tapped. The
 * tests cover back navigation, picking one's own photo, a locked category unlocked by a video,
 * adding more cards, the featured-games button, and loadFile. Helpers open the activity with
 * SelectPhotoActivityTest.homeIntent, find a row by its categoryName text and send the back key.
 * Grid taps, cell URLs and video watching reuse SelectPhotoActivityTest helpers. Card counts live
 * in the "Settings" preferences under "Card" plus the category name, and the last check of the
 * locked test shows they carry over to a new activity instance.
 */
package com.cyrira.lovepip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrira.imagepicker.model.Image;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryPhotoActivityTest {

	/**
	 * This asset URL fills the add-more cells that bracket a category's cards in the grid.
	 */
	private static final String ADD_MORE = "file:///android_asset/Shape/btn_addmore.png";

	private static SelectCategoryPhotoActivity open() {
		Intent intent = SelectPhotoActivityTest.homeIntent("Text on Photo");
		SelectCategoryPhotoActivity activity = Robolectric.buildActivity(SelectCategoryPhotoActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static LinearLayout rows(Activity activity) {
		// The rows are the children of the ScrollView's first child. The casts throw if that
		// layout changes.
		return (LinearLayout) ((ScrollView) activity.findViewById(R.id.listCategory)).getChildAt(0);
	}

	private static View row(Activity activity, String title) {
		LinearLayout rows = rows(activity);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = rows.getChildAt(i).findViewById(R.id.categoryName);
			// Rows without a categoryName view, such as the ad row, are skipped by the null check.
			// contentEquals compares the title against the CharSequence the view holds.
			if (name != null && title.contentEquals(name.getText())) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static void back(Activity activity) {
		// onKeyDown must return true, which means the activity handled the back key itself.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void categoryThenCardOpensEditor() {
		SelectCategoryPhotoActivity activity = open();
		LinearLayout rows = rows(activity);
		// There are three category rows plus a fourth row whose first child is an AdView.
		assertEquals(3 + 1, rows.getChildCount());
		assertTrue(((LinearLayout) rows.getChildAt(3)).getChildAt(0) instanceof AdView);

		row(activity, "Love").findViewById(R.id.categoryImage).performClick();
		GridView grid = activity.findViewById(R.id.galleryGridView);
		assertEquals(View.GONE, activity.findViewById(R.id.listCategory).getVisibility());
		assertEquals("Love", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		// Love shows two cards between two add-more cells, four cells in all.
		assertArrayEquals(new String[]{ADD_MORE, "file:///android_asset/CardLove/CardLove01.png",
				"file:///android_asset/CardLove/CardLove02.png", ADD_MORE}, SelectPhotoActivityTest.cells(grid));
		// Position 1 is CardLove01. The editor is given its Large variant with PhotoStyle 1, as
		// the asserts below check.
		SelectPhotoActivityTest.tap(grid, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("TextOnPhoto", started.getStringExtra("CategoryFolder"));
		assertEquals("CardLove", started.getStringExtra("Folder"));
		assertEquals("Love", started.getStringExtra("CategoryName"));
		assertEquals(1, started.getIntExtra("PhotoStyle", -1));
		assertArrayEquals(new String[]{"file:///android_asset/CardLove/Large/CardLove01.png"},
				started.getStringArrayExtra("SelectedImages"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFromGridToListToHome() {
		SelectCategoryPhotoActivity activity = open();
		row(activity, "Love").findViewById(R.id.categoryImage).performClick();
		// The first back leaves the grid for the list and restores the screen title. The second
		// back leaves the screen and starts Home with GoHome set.
		back(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listCategory).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.galleryGridView).getVisibility());
		assertEquals("Text on Photo", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
		back(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("GoHome", false));
	}

	@Test
	public void ownPhotoForACardAndBackToTheCategories() {
		SelectCategoryPhotoActivity activity = open();
		// The "Your Photo" row opens the ListAlbumActivity picker instead of a grid.
		row(activity, "Your Photo").findViewById(R.id.categoryImage).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListAlbumActivity.class.getName(), picker.getComponent().getClassName());
		// The file is never written; only its path is checked to pass through to the editor.
		File photo = new File(activity.getCacheDir(), "me.jpg");
		ArrayList<Image> images = new ArrayList<>();
		images.add(new Image(1, "me.jpg", photo.getPath()));
		// This feeds the picker's result back as one Image under "ImagePickerImages".
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(1, started.getIntExtra("PhotoStyle", -1));
		assertTrue(started.getBooleanExtra("IS_SELECT_LOCAL", false));
		assertArrayEquals(new String[]{photo.getPath()}, started.getStringArrayExtra("SelectedImages"));
		assertTrue(activity.isFinishing());

		// Leaving the editor returns to the category list the photo came from.
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, started).create().get();
		Intent next = null;
		// Back is pressed up to five times until the editor starts something. If it never does,
		// next stays null and the next line throws NullPointerException.
		for (int i = 0; i < 5 && next == null; i++) {
			back(editor);
			next = shadowOf(editor).getNextStartedActivity();
		}
		assertEquals(SelectCategoryPhotoActivity.class.getName(), next.getComponent().getClassName());
		SelectCategoryPhotoActivity categories = Robolectric.buildActivity(SelectCategoryPhotoActivity.class, next).setup().get();
		// The new instance built from the editor's intent shows the category list again, three
		// rows plus the ad row.
		assertEquals(3 + 1, rows(categories).getChildCount());
	}

	@Test
	public void lockedCategoryUnlocksAfterTheVideo() throws Exception {
		SelectCategoryPhotoActivity activity = open();
		// The lock view is kept so the test can later see it hide in this same row.
		View lock = row(activity, "Birthday").findViewById(R.id.category_lock);
		assertEquals(View.VISIBLE, lock.getVisibility());
		assertEquals(View.GONE, row(activity, "Love").findViewById(R.id.category_lock).getVisibility());

		row(activity, "Birthday").findViewById(R.id.categoryImage).performClick();
		assertEquals(String.format(activity.getString(R.string.card_unlock), "Birthday"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		SelectPhotoActivityTest.watchVideo(activity);
		// A locked category is offered 25, capped at its 3 cards.
		assertEquals(3, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CardBirthday", 0));
		assertEquals(View.GONE, lock.getVisibility());
		GridView grid = activity.findViewById(R.id.galleryGridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// Unlike Love, the unlocked grid lists exactly its three cards with no add-more cells.
		assertArrayEquals(new String[]{"file:///android_asset/CardBirthday/CardBirthday01.png",
				"file:///android_asset/CardBirthday/CardBirthday02.png",
				"file:///android_asset/CardBirthday/CardBirthday03.png"}, SelectPhotoActivityTest.cells(grid));

		// A freshly opened instance reads the stored count, so the lock stays hidden.
		assertEquals(View.GONE, row(open(), "Birthday").findViewById(R.id.category_lock).getVisibility());
	}

	@Test
	public void addMoreInACategory() throws Exception {
		SelectCategoryPhotoActivity activity = open();
		row(activity, "Love").findViewById(R.id.categoryImage).performClick();
		GridView grid = activity.findViewById(R.id.galleryGridView);
		// Position 0 is the leading add-more cell.
		SelectPhotoActivityTest.tap(grid, 0);
		assertEquals(String.format(activity.getString(R.string.card_download_more), "Love"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		SelectPhotoActivityTest.watchVideo(activity);
		assertEquals(3, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("CardLove", 0));
		// The grid goes from four cells (two cards and two add-more cells) to three once the
		// stored count is 3.
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void featuredGamesFromTheSeventhLaunch() {
		// The button is hidden at the default launch count.
		assertEquals(View.GONE, open().findViewById(R.id.btnFeaturedGames).getVisibility());
		// commit writes launch_count 7 before the next open reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("launch_count", 7).commit();
		SelectCategoryPhotoActivity activity = open();
		activity.findViewById(R.id.btnFeaturedGames).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.featured_games_more) != null);
	}

	@Test
	public void aTitleOutsideTheAssetsGoesOnOnlyOnceItIsDownloaded() throws Exception {
		SelectCategoryPhotoActivity activity = open();
		// The temp file holds three bytes, and the second URL names a file that is never created.
		File title = File.createTempFile("title", ".png", activity.getCacheDir());
		java.nio.file.Files.write(title.toPath(), new byte[]{1, 2, 3});
		ArrayList<String> done = new ArrayList<>();
		for (String url : new String[]{title.toURI().toString(), new File(activity.getCacheDir(), "missing.png").toURI().toString()}) {
			// done::add records each URL whose callback loadFile invokes.
			activity.loadFile(url, done::add);
			// The loop waits, sleeping 10 ms and idling, while the latest dialog shows. It relies
			// on loadFile having shown a dialog; with none, getLatestDialog returns null and the
			// call throws.
			while (ShadowDialog.getLatestDialog().isShowing()) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// Only the existing file reaches the callback; the missing one does not.
		assertEquals(1, done.size());
		assertEquals(title.toURI().toString(), done.get(0));
	}
}
