/*
 * Robolectric tests drive DetailActivity through its buttons, using JPEGs written into the
 * CreativeLovePIP folder of each test's external storage. Each test writes photos with savedPhoto,
 * opens the viewer with open, and presses buttons with click, which idles the main looper so work
 * posted by the click runs. Each test then checks the activity's imagePaths and currentIndex
 * fields, the started intents, the toasts, the wallpaper shadow or the file on disk. Colours are
 * compared through near because JPEG encoding shifts channel values a little, and shownColor polls
 * until the asynchronous load has put a bitmap on the view.
 */
package com.cyrira.lovepip;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.cyrira.components.ComboFilter;

import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * Writes a 90x60 JPEG filled with one colour into the folder the viewer browses and returns
	 * the file; mkdirs is needed because each test starts with an empty external directory.
	 * Quality 100 keeps the decoded colour inside near's tolerance, and the tests sample its
	 * centre pixel at (45, 30).
	 */
	private static File savedPhoto(String name, int color) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "CreativeLovePIP");
		folder.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/**
	 * Reads a file back into a Bitmap, closing the stream afterwards; the tests use it to learn
	 * which colour the viewer should show at an index, or what Apply wrote to disk.
	 */
	private static Bitmap decode(File file) throws Exception {
		try (InputStream in = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	/** The viewer as the editor's save and the gallery open it. */
	private static DetailActivity open(File photo) {
		// The viewer receives its photo as an absolute path in the "ImagePath" extra; setup() runs
		// create, start and resume, and the idle afterwards runs anything posted during start-up
		// before the test reads the activity's fields.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
		intent.putExtra("ImagePath", photo.getAbsolutePath());
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	/** A share target of this package, as an installed app would declare it. */
	private static void install(String packageName) throws Exception {
		// Registers an activity named packageName + ".ShareActivity" with an ACTION_SEND filter
		// for any MIME type, so package manager lookups find that package and can resolve a send
		// to it.
		ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("*/*");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
	}

	/** Glide decodes off the main thread; this waits for the picture it puts on the view. */
	private static int shownColor(DetailActivity detail) throws Exception {
		// Polls at most 100 times, 20 ms apart (about two seconds), idling the looper each round
		// so the load's result can reach the view; if no BitmapDrawable ever arrives, the cast or
		// getBitmap below fails the test.
		for (int i = 0; i < 100 && !(detail.imageView.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Bitmap shown = ((BitmapDrawable) detail.imageView.getDrawable()).getBitmap();
		// Samples the centre pixel, so the check does not depend on how the view scaled the 90x60
		// photo.
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}

	/**
	 * Compares each RGB channel within a tolerance below 40 and ignores alpha. For example, red
	 * (255,0,0) against a decoded (250,3,2) passes, while red against green differs by 255 in two
	 * channels and fails.
	 */
	private static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	/**
	 * Idling after the click lets handlers the click posted run before the caller asserts.
	 */
	private static void click(DetailActivity detail, int id) {
		detail.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void forgetProviderRoots() throws Exception {
		// FileProvider caches its roots for the process; each test here has its own external directory.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// The field is private and static, so it needs setAccessible, and get(null) reads it
		// without an instance.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@Test
	public void previousAndNextBrowseTheFolderAndWrap() throws Exception {
		savedPhoto("a.jpg", Color.RED);
		File green = savedPhoto("b.jpg", Color.GREEN);
		savedPhoto("c.jpg", Color.BLUE);
		DetailActivity detail = open(green);
		int opened = detail.currentIndex;
		assertEquals(green.getAbsolutePath(), detail.imagePaths.get(opened));
		assertTrue(near(Color.GREEN, shownColor(detail)));

		for (int step = 1; step <= 3; step++) {
			click(detail, R.id.btnNext);
			// Three Next clicks from opened visit (opened+1)%3, (opened+2)%3 and then opened
			// again; for example, opened 1 gives 2, 0, 1, so one step must wrap past the end.
			assertEquals((opened + step) % 3, detail.currentIndex);
		}
		click(detail, R.id.btnBack);
		// Back from opened lands on opened-1 modulo 3, written as +2 to stay non-negative; for
		// example, opened 0 expects 2, which exercises wrapping below zero.
		int index = (opened + 2) % 3;
		assertEquals(index, detail.currentIndex);
		// The expected colour is read from the file at that index rather than hard-coded, because
		// the activity chooses the folder order.
		int expected = decode(new File(detail.imagePaths.get(index))).getPixel(45, 30);
		assertTrue(near(expected, shownColor(detail)));
	}

	@Test
	public void shareOpensTheChooserWithTheFileThroughTheProvider() throws Exception {
		File photo = savedPhoto("a.jpg", Color.RED);
		DetailActivity detail = open(photo);
		click(detail, R.id.btnShare);

		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals(detail.getString(R.string.file_provider_authority), stream.getAuthority());
		try (InputStream in = detail.getContentResolver().openInputStream(stream)) {
			assertTrue(near(Color.RED, BitmapFactory.decodeStream(in).getPixel(45, 30)));
		}
	}

	@Test
	public void shareButtonsOfInstalledAppsSendToThatApp() throws Exception {
		// Only these two packages are registered as send targets, so the containers for other
		// targets must be GONE and the one for the second package VISIBLE.
		install("com.facebook.katana");
		install("com.instagram.android");
		DetailActivity detail = open(savedPhoto("a.jpg", Color.RED));
		assertEquals(View.GONE, detail.findViewById(R.id.containerMessenger).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.containerTwitter).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.containerInstagram).getVisibility());

		click(detail, R.id.btnShareInstagram);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The send is pinned to that package both by setPackage and by an explicit component,
		// which resolves from the filter install registered.
		assertEquals("com.instagram.android", send.getPackage());
		assertEquals("com.instagram.android", send.getComponent().getPackageName());
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
	}

	@Test
	public void shareToAnAppNotInstalledAsksToInstallIt() throws Exception {
		// A different package is installed, so the button whose target is missing must start
		// nothing and only show an install prompt toast.
		install("com.google.android.gm");
		DetailActivity detail = open(savedPhoto("a.jpg", Color.RED));
		click(detail, R.id.btnShareFB);
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertEquals("Please install Facebook", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsWallpaperSetsThePhoto() throws Exception {
		DetailActivity detail = open(savedPhoto("a.jpg", Color.BLUE));
		click(detail, R.id.btnWallpaper);

		// Robolectric's WallpaperManager shadow keeps the bitmap that was set for FLAG_SYSTEM; its
		// centre pixel is checked so the wallpaper's size does not matter.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertNotNull(wallpaper);
		assertTrue(near(Color.BLUE, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2)));
		assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteRemovesTheFileAndShowsTheNextOne() throws Exception {
		savedPhoto("a.jpg", Color.RED);
		savedPhoto("b.jpg", Color.GREEN);
		File blue = savedPhoto("c.jpg", Color.BLUE);
		DetailActivity detail = open(blue);
		// This is the position of the photo about to be deleted, 0 to 2. Afterwards two photos
		// remain, so the expected index is min(index, 1): deleting index 2 lands on 1, and
		// deleting index 0 or 1 keeps that index.
		int index = detail.currentIndex;

		click(detail, R.id.btnDelete);
		assertFalse(blue.exists());
		assertEquals(2, detail.imagePaths.size());
		assertFalse(detail.imagePaths.contains(blue.getAbsolutePath()));
		// The photo after it takes its place; after the last one, the new last one does.
		assertEquals(Math.min(index, 1), detail.currentIndex);
		int expected = decode(new File(detail.imagePaths.get(detail.currentIndex))).getPixel(45, 30);
		assertTrue(near(expected, shownColor(detail)));
		assertFalse(detail.isFinishing());
	}

	@Test
	public void deletingTheLastPhotoGoesHome() throws Exception {
		File only = savedPhoto("a.jpg", Color.RED);
		DetailActivity detail = open(only);
		// With the only photo gone, the list is empty, so the viewer must return to HomeActivity
		// with GoHome set and finish instead of showing nothing.
		click(detail, R.id.btnDelete);

		assertFalse(only.exists());
		Intent home = shadowOf(detail).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("GoHome", false));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void filterThenApplySavesTheFilteredPicture() throws Exception {
		File photo = savedPhoto("a.jpg", Color.RED);
		DetailActivity detail = open(photo);
		// The photo is loaded first so the filter toolbar opens over a picture; idleFor advances
		// the looper clock 500 ms so delayed posts run before visibility is checked.
		shownColor(detail);
		detail.OnShowFilterToolbarClick(null);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		ComboFilter filterToolbar = detail.findViewById(R.id.filterToolbar);
		assertEquals(View.VISIBLE, filterToolbar.getVisibility());

		// What a filter page hands over after rendering: the picture with the filter on.
		Bitmap filtered = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
		filtered.eraseColor(Color.GRAY);
		filterToolbar.getFilterHandler().onFilterApplied(filtered, "Gray");
		// After the handler has received the gray bitmap, Apply must write it over the same file:
		// decode(photo) turning gray proves the overwrite, and currentIndex still pointing at that
		// path proves the list entry was kept.
		filterToolbar.findViewWithTag("apply").performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(near(Color.GRAY, decode(photo).getPixel(45, 30)));
		assertEquals(photo.getAbsolutePath(), detail.imagePaths.get(detail.currentIndex));
	}

	@Test
	public void filterAgainAfterAResetStillDrawsThePicture() throws Exception {
		DetailActivity detail = open(savedPhoto("a.jpg", Color.RED));
		shownColor(detail);
		detail.OnShowFilterToolbarClick(null);
		// Waits up to about two seconds for currentBitmap, the picture the filter toolbar works
		// on, before pressing anything in the toolbar.
		for (int i = 0; i < 100 && detail.currentBitmap == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View filterToolbar = detail.findViewById(R.id.filterToolbar);
		ArrayList<View> normal = new ArrayList<>();
		filterToolbar.findViewsWithText(normal, "Normal", View.FIND_VIEWS_WITH_TEXT);
		((View) normal.get(0).getParent()).findViewById(R.id.image_main).performClick();
		filterToolbar.findViewWithTag("apply").performClick();
		shadowOf(Looper.getMainLooper()).idle();

		detail.OnShowFilterToolbarClick(null);
		View root = detail.getWindow().getDecorView();
		// Drawing the whole window makes any failure in drawing the picture surface as an
		// exception, before the shown colour is checked.
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		assertTrue(near(Color.RED, shownColor(detail)));
	}

	@Test
	public void homeAndFeaturedGamesButtons() throws Exception {
		File photo = savedPhoto("a.jpg", Color.RED);
		// A first open with no stored launch count keeps the featured-games button hidden.
		assertEquals(View.GONE, open(photo).findViewById(R.id.btnFeaturedGames).getVisibility());

		// Storing launch_count 9 under "apprater" with the synchronous commit makes the value
		// visible to the next open, which must then show the button.
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putLong("launch_count", 9).commit();
		DetailActivity detail = open(photo);
		click(detail, R.id.btnFeaturedGames);
		Dialog games = ShadowDialog.getLatestDialog();
		assertTrue(games.isShowing());
		assertNotNull(games.findViewById(R.id.featured_games_more));

		click(detail, R.id.btnHome);
		Intent home = shadowOf(detail).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getBooleanExtra("GoHome", false));
		assertTrue(detail.isFinishing());
	}
}
