/*
 * Robolectric tests that drive the album picker the way the home screen opens it. An in-memory
 * SQLite content provider registered under the "media" authority answers MediaStore image queries,
 * and insertPhoto fills it through the application's content resolver, so the provider has to be
 * created before any photo is inserted. Each test builds HomeActivity and/or ListAlbumActivity,
 * pumps the main looper with idleUntil while albums load, and taps rows with tapItem. The tests
 * check the album list, drilling into an album and back, the result handed to home and the editor
 * it starts, the empty layout with its content-observer count, and the refused and half-granted
 * storage paths.
 */
package com.cyrira.lovepip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** The photo picker as the home screen opens it: albums, an album's photos, a tap; and its branches. */
@RunWith(RobolectricTestRunner.class)
public class ListAlbumActivityTest {

	/** The device's MediaStore images table, in memory. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Created in onCreate and used by query and insert for as long as this provider instance
		 * lives.
		 */
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// A null path makes SQLite open an in-memory database, so each test that builds the
			// provider starts with an empty images table. The column names match the MediaStore
			// constants insertPhoto writes: _display_name, _data, bucket_display_name and
			// date_added.
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT,"
					+ " bucket_display_name TEXT, date_added INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The uri is ignored, and the caller's projection, selection, arguments and sort order
			// go straight to SQLite with no grouping or having clause.
			return db.query("images", projection, selection, args, null, null, sortOrder);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the uri the caller passed in; for example, the first
			// insert into EXTERNAL_CONTENT_URI yields that uri followed by /1.
			return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Delete and update change no rows and report zero.
		 */
		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Fills the columns the picker reads from one file path. The display name is the text after
	 * the last '/': "/sdcard/DCIM/Camera/a.jpg" gives "a.jpg", and a path with no '/' keeps the
	 * whole string because lastIndexOf returns -1.
	 */
	private static void insertPhoto(String path, String album, long date) {
		ContentValues row = new ContentValues();
		row.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
		row.put(MediaStore.Images.Media.DATA, path);
		row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
		row.put(MediaStore.Images.Media.DATE_ADDED, date);
		// The insert resolves through the "media" authority of EXTERNAL_CONTENT_URI, so it reaches
		// MediaProvider only if the test has already built it.
		RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
	}

	private static void grantStorage() {
		// Both storage permissions are granted, so the picker can load albums at once instead of
		// asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/**
	 * Runs at most 300 rounds of a 10 ms sleep followed by a main-looper idle, about 3 s in all.
	 * The sleep gives background loading time to finish, and the idle runs whatever that loading
	 * posted back to the main thread. The method returns quietly on timeout, so the caller's next
	 * assertion reports the failure.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * A RecyclerView creates no row views until it has been measured and laid out, so an exact
	 * 480×800 pass is forced first. The position must fall inside that area, or
	 * findViewHolderForAdapterPosition returns null and the click throws.
	 */
	private static void tapItem(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	/** Home's photo editor button opens the picker; button[0] is the tapped button. */
	private static HomeActivity homeAsking(View[] button) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The photo-editor button is found by its label string. The caller receives it through the
		// one-element array so it can later check the button's background colour.
		button[0] = HomeActivityTest.findByText(home.getWindow().getDecorView(), home.getString(R.string.home_photo_editor));
		button[0].performClick();
		return home;
	}

	@Test
	public void pickedPhotoReachesTheScreenThatAsked() throws Exception {
		// The provider is built before the inserts because insertPhoto writes through the
		// resolver.
		Robolectric.buildContentProvider(MediaProvider.class).create("media");
		insertPhoto("/sdcard/DCIM/Camera/a.jpg", "Camera", 1);
		insertPhoto("/sdcard/Pictures/b.jpg", "Pictures", 2);
		// Three photos fall into two buckets: Camera holds a.jpg and c.jpg, and Pictures holds
		// b.jpg.
		insertPhoto("/sdcard/DCIM/Camera/c.jpg", "Camera", 3);
		grantStorage();
		HomeActivity home = homeAsking(new View[1]);
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		// Request code 100 must be the one HomeActivity handles, because receiveResult below
		// replays the answer under that code.
		assertEquals(100, request.requestCode);

		// The picker is built from home's own intent, so it sees whatever extras home sent with
		// the request.
		ListAlbumActivity picker = Robolectric.buildActivity(ListAlbumActivity.class, request.intent).setup().get();
		RecyclerView list = picker.findViewById(R.id.recyclerView);
		TextView title = picker.findViewById(R.id.text_toolbar_title);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
		// Two rows, one for each bucket.
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals(picker.getString(R.string.list_albums), title.getText().toString());

		// The assertions expect Camera at row 0; inside it the two Camera photos make two rows.
		tapItem(list, 0);
		assertEquals("Camera", title.getText().toString());
		assertEquals(2, list.getAdapter().getItemCount());
		// Back from an album returns to the album list instead of closing the picker.
		picker.onBackPressed();
		assertEquals(picker.getString(R.string.list_albums), title.getText().toString());
		assertEquals(2, list.getAdapter().getItemCount());

		tapItem(list, 1);
		assertEquals("Pictures", title.getText().toString());
		// Pictures holds only b.jpg, so row 0 is that photo and tapping it picks it. The idle lets
		// posted finishing work run before isFinishing is checked.
		tapItem(list, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(picker.isFinishing());

		// The picker's result code and intent are replayed into home as the system would deliver
		// them. Home then starts MainActivity with the chosen path in "SelectedImages".
		shadowOf(home).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		Intent editor = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
		assertArrayEquals(new String[]{"/sdcard/Pictures/b.jpg"}, editor.getStringArrayExtra("SelectedImages"));
	}

	@Test
	public void emptyLibraryShowsTheEmptyLayout() throws Exception {
		// The provider is built but left empty, so the picker finds no photos.
		Robolectric.buildContentProvider(MediaProvider.class).create("media");
		grantStorage();
		ListAlbumActivity picker = Robolectric.buildActivity(ListAlbumActivity.class).setup().get();
		View empty = picker.findViewById(R.id.layout_empty);
		idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, picker.findViewById(R.id.recyclerView).getVisibility());

		// Leaving and coming back keeps one watcher on the library, gone once the picker closes.
		ActivityController<ListAlbumActivity> again = Robolectric.buildActivity(ListAlbumActivity.class).setup();
		again.pause().stop().start().resume();
		ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		assertEquals(2, resolver.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
		again.pause().stop().destroy();
		assertEquals(1, resolver.getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
	}

	@Test
	public void refusedStorageEndsThePickerThenOffersSettings() throws Exception {
		// One-element array that homeAsking fills with the tapped button.
		View[] button = new View[1];
		// No provider is built and no permission is granted, so the picker has to ask for storage.
		HomeActivity home = homeAsking(button);
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		ListAlbumActivity picker = Robolectric.buildActivity(ListAlbumActivity.class, request.intent).setup().get();
		ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
		assertEquals(102, asked.requestCode);
		assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
		// While the picker is open, home's button shows the active colour.
		assertEquals(home.getResources().getColor(R.color.home_button_active), ((ColorDrawable) button[0].getBackground()).getColor());

		// Both permissions are answered as denied, in the order they were requested.
		picker.onRequestPermissionsResult(102, asked.requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertTrue(picker.isFinishing());
		// Refusal closes the picker with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		// Replaying the cancel into home returns the button's background to 0xffffffff, opaque
		// white.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0xffffffff, ((ColorDrawable) button[0].getBackground()).getColor());

		// Asked once already and refused: the next picker is not asked again but offers the settings.
		ListAlbumActivity again = Robolectric.buildActivity(ListAlbumActivity.class).setup().get();
		View snackBar = again.findViewById(R.id.snackbar);
		assertEquals(View.VISIBLE, snackBar.getVisibility());
		// The snackbar's action opens this app's details screen in system settings.
		again.findViewById(R.id.button_snackbar_action).performClick();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
	}

	@Test
	public void storageHalfGrantedIsAskedForAgain() {
		// Storage is not granted, so the picker asks at start; the request is kept so its
		// permission array can be answered below.
		ListAlbumActivity picker = Robolectric.buildActivity(ListAlbumActivity.class).setup().get();
		ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
		// Write is granted; read is refused this once, so Android would explain it on the next ask.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
		picker.onRequestPermissionsResult(102, asked.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

		ListAlbumActivity again = Robolectric.buildActivity(ListAlbumActivity.class).setup().get();
		// The new picker asks again under the same request code 102, and no settings snackbar
		// appears.
		assertEquals(102, shadowOf(again).getLastRequestedPermission().requestCode);
		assertEquals(View.GONE, again.findViewById(R.id.snackbar).getVisibility());
	}
}
