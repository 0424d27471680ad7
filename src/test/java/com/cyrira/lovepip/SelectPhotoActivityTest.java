/*
 * Robolectric tests of the template picker, opened the way the app opens it: a HomeActivity is
 * built, one of its buttons is clicked, and the intent that click starts is replayed into
 * SelectPhotoActivity. Helpers read the grid adapter's items as asset URLs and tap cells by
 * position. The tests check the intent sent to the editor, the add-more tiles on both sides of the
 * free templates, the video unlock kept in the "Settings" preferences, the featured-games button
 * gated on the "apprater" launch count, and Back returning home. Preferences written during one
 * test are seen by every later open in that same test.
 */
package com.cyrira.lovepip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {

	/**
	 * Asset URL of the add-more tile; in an unpaid grid it is both the first and the last cell.
	 */
	private static final String ADD_MORE = "file:///android_asset/Shape/btn_addmore.png";

	/** The intent a Home button sends. */
	static Intent homeIntent(String buttonText) {
		// Built with the GoHome extra set, the same extra backGoesHome expects the picker to send
		// when it returns here.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("GoHome", true)).setup().get();
		HomeActivityTest.findByText(home.getWindow().getDecorView(), buttonText).performClick();
		// Pops the intent the click started; if the click started nothing this is null, and open()
		// then fails on it.
		return shadowOf(home).getNextStartedActivity();
	}

	private static <T extends BaseActivity> T open(Class<T> type, Intent intent) {
		// Only the component is replaced and the extras are kept, so one Home intent can open a
		// subclass such as PaidSelectPhotoActivity.
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs whatever the activity posted to the main looper during setup, so the grid's views
		// are ready before a test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void tap(GridView grid, int position) {
		// getView with a null convertView builds a fresh cell view; the position is also passed as
		// the row id.
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	static String[] cells(GridView grid) {
		ListAdapter adapter = grid.getAdapter();
		String[] urls = new String[adapter.getCount()];
		for (int i = 0; i < urls.length; i++) {
			// The cast holds because this adapter's items are URL strings; any other item type
			// would throw ClassCastException.
			urls[i] = (String) adapter.getItem(i);
		}
		return urls;
	}

	/** Presses "Watch video" in the download-more dialog and waits out the ad wait (no fill) that precedes the reward. */
	static void watchVideo(BaseActivity activity) throws InterruptedException {
		// The caller must already have opened the offer, because it is taken as the latest
		// AlertDialog.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		// The click must show a second dialog, the ad wait, on top of the offer.
		assertTrue(wait != offer && wait.isShowing());
		long end = System.currentTimeMillis() + 10000;
		while (wait.isShowing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(wait.isShowing());
	}

	@Test
	public void tapOnTemplateOpensEditor() {
		SelectPhotoActivity activity = open(SelectPhotoActivity.class, homeIntent("Double Blur Frame"));
		GridView grid = activity.findViewById(R.id.galleryGridView);
		// In the free version the Double Blur Frame grid holds an add-more tile, two templates,
		// and a second add-more tile.
		assertArrayEquals(new String[]{ADD_MORE, "file:///android_asset/DoubleBlurFrame/DoubleBlurFrame01.png",
				"file:///android_asset/DoubleBlurFrame/DoubleBlurFrame02.png", ADD_MORE}, cells(grid));
		// Position 2 is the second template, so the editor gets that file from the Large
		// subfolder.
		tap(grid, 2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("DoubleBlurFrame", started.getStringExtra("Folder"));
		assertEquals("Double Blur Frame", started.getStringExtra("CategoryName"));
		assertEquals(0, started.getIntExtra("PhotoStyle", -1));
		assertArrayEquals(new String[]{"file:///android_asset/DoubleBlurFrame/Large/DoubleBlurFrame02.png"},
				started.getStringArrayExtra("SelectedImages"));
		// The picker finishes itself after starting the editor.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void addMoreUnlocksAfterTheVideoUpToTheFolderSize() throws Exception {
		SelectPhotoActivity activity = open(SelectPhotoActivity.class, homeIntent("PIP Frames"));
		GridView grid = activity.findViewById(R.id.galleryGridView);
		// Position 3 is the trailing add-more tile; tapping it opens the offer, whose message is
		// frame_download_more formatted with "PIP".
		tap(grid, 3);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(String.format(activity.getString(R.string.frame_download_more), "PIP"),
				shadowOf(offer).getMessage().toString());

		// Offline the video is not offered and nothing unlocks.
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the device can be put back online after the offline check.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network is what makes the activity treat the device as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
		// The offer stays open, and the grid keeps its 4 cells.
		assertTrue(offer.isShowing());
		assertEquals(4, grid.getAdapter().getCount());
		shadowOf(connectivity).setActiveNetworkInfo(online);

		watchVideo(activity);
		// 2 free + 10 offered, capped at the folder's 3 templates; no add-more tile is left.
		assertEquals(3, activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("PIP", 0));
		assertEquals(3, grid.getAdapter().getCount());
		assertFalse(java.util.Arrays.asList(cells(grid)).contains(ADD_MORE));

		// A fresh picker reads the stored count, so the unlock outlives the activity that earned
		// it.
		SelectPhotoActivity again = open(SelectPhotoActivity.class, homeIntent("PIP Frames"));
		assertEquals(3, ((GridView) again.findViewById(R.id.galleryGridView)).getAdapter().getCount());

		// A stored count above the folder's size still shows the folder's 3.
		activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putInt("PIP", 12).commit();
		SelectPhotoActivity more = open(SelectPhotoActivity.class, homeIntent("PIP Frames"));
		assertEquals(3, ((GridView) more.findViewById(R.id.galleryGridView)).getAdapter().getCount());
	}

	/**
	 * Forces isFullVersion to true; open() points the Home intent at this class to test the paid
	 * path.
	 */
	public static class PaidSelectPhotoActivity extends SelectPhotoActivity {
		@Override
		public boolean isFullVersion() {
			return true;
		}
	}

	@Test
	public void unpaidSeesFreeTemplatesPaidSeesAll() throws Exception {
		// Each of the seven categories must show exactly 2 free templates between two add-more
		// tiles.
		for (String button : new String[]{"Double Blur Frame", "Single Blur Frame", "Text on Blur Photo", "PIP Frames",
				"Double PIP", "Triple PIP", "Quad PIP"}) {
			SelectPhotoActivity activity = open(SelectPhotoActivity.class, homeIntent(button));
			String[] cells = cells((GridView) activity.findViewById(R.id.galleryGridView));
			// The button text is the failure message, so a failure names the category.
			assertEquals(button, 2 + 2, cells.length);
			assertEquals(ADD_MORE, cells[0]);
			assertEquals(ADD_MORE, cells[3]);
			for (String cell : cells) {
				activity.getAssets().open(cell.substring("file:///android_asset/".length())).close();
			}
		}
		// The paid Quad PIP grid shows its 3 templates and no add-more tile.
		GridView paid = open(PaidSelectPhotoActivity.class, homeIntent("Quad PIP")).findViewById(R.id.galleryGridView);
		assertEquals(3, paid.getAdapter().getCount());
		assertFalse(java.util.Arrays.asList(cells(paid)).contains(ADD_MORE));
	}

	@Test
	public void featuredGamesFromTheSeventhLaunch() {
		SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// The launch count is stored as a long; at 6 the button is GONE, and at 7 it is VISIBLE.
		rater.edit().putLong("launch_count", 6).commit();
		assertEquals(View.GONE, open(SelectPhotoActivity.class, homeIntent("PIP Frames")).findViewById(R.id.btnFeaturedGames).getVisibility());
		rater.edit().putLong("launch_count", 7).commit();
		SelectPhotoActivity activity = open(SelectPhotoActivity.class, homeIntent("PIP Frames"));
		View button = activity.findViewById(R.id.btnFeaturedGames);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// The click shows a dialog that holds the featured_games_more view.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.featured_games_more) != null);
	}

	@Test
	public void backGoesHome() {
		SelectPhotoActivity activity = open(SelectPhotoActivity.class, homeIntent("Text on Blur Photo"));
		// true means the key was consumed; the activity then starts HomeActivity with GoHome set
		// and finishes.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("GoHome", false));
		assertTrue(activity.isFinishing());
	}
}
