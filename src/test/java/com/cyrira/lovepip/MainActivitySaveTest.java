/*
 * Tests of the editor's save and leave flows, run end to end through real activities. openEditor
 * presses home's photo-editor button and answers the picker with one PNG whose four quarters are
 * red, green, blue and yellow. The save test goes through the confirm dialog and the storage
 * request, then checks the JPEG written under CreativeLovePIP and the DetailActivity that opens
 * it. The leave test covers the cancel, save and discard choices, and the last test checks that
 * discarding a template editor returns to SelectPhotoActivity with its folder, category and style.
 * The main looper is idled after each click so posted work runs before assertions.
 */
package com.cyrira.lovepip;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.cyrira.imagepicker.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySaveTest {

	/**
	 * Colours in quarter order: top-left, top-right, bottom-left, bottom-right.
	 */
	private static final int[] QUARTERS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

	/** A photo in four coloured quarters, so a saved copy shows both its content and its orientation. */
	private static File makePhoto() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 120; y++) {
			for (int x = 0; x < 200; x++) {
				// The index is 0 or 2 for the top or bottom half plus 0 or 1 for the left or right
				// half. For example, (150, 30) gives 0 + 1 = GREEN and (50, 90) gives 2 + 0 =
				// BLUE.
				bitmap.setPixel(x, y, QUARTERS[(y < 60 ? 0 : 2) + (x < 100 ? 0 : 1)]);
			}
		}
		// The same cache file name is used on every call, so a later call overwrites the earlier
		// photo.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless and ignores the quality argument, so the file keeps the exact
			// quarter colours.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static Bitmap decode(File file) throws Exception {
		try (InputStream in = new FileInputStream(file)) {
			// decodeStream returns null when the stream is not a decodable image.
			return BitmapFactory.decodeStream(in);
		}
	}

	/** Home's photo-editor button, answered by the picker with one photo, opens the editor. */
	private static MainActivity openEditor() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The click handler is called directly with a throwaway View instead of a real button tap.
		home.onPhotoEditorClick(new View(home));
		ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
		ArrayList<Image> images = new ArrayList<>();
		// The picker's answer is one Image with id 1 pointing at the freshly written photo, sent
		// under the "ImagePickerImages" extra that home reads.
		images.add(new Image(1, "picked.png", makePhoto().getAbsolutePath()));
		shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
		Intent editor = shadowOf(home).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
		// Lets the editor finish loading the background before the tests read it.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so this loop empties the editor's
		// started-activity queue. Later polling then sees only the activities that save or discard
		// start.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// Home's call to the picker, already answered above.
		}
		return main;
	}

	/** The top-bar button with this text (its click is the layout's android:onClick handler). */
	private static View button(Activity activity, int text) {
		ArrayList<View> found = new ArrayList<>();
		// The search covers only the activity_main tree and matches by visible text. found.get(0)
		// throws if no view carries that text.
		activity.findViewById(R.id.activity_main).findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private static void assertColor(int expected, int actual) {
		// Each channel must be within 39 of the expected value, because JPEG compression shifts
		// colours slightly. The failure message shows the actual colour in hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
	}

	@Test
	public void saveAsksStorageWritesTheEditorPictureAndOpensIt() throws Exception {
		MainActivity main = openEditor();
		// Save first shows a confirm AlertDialog; its positive button leads to the storage
		// request.
		button(main, R.string.main_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertEquals(3, request.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		// Grants write permission under request code 3, the code the editor used.
		main.onRequestPermissionsResult(3, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

		Intent detail = null;
		// The system's permission screen may come first in the started list; the save opens the viewer.
		for (int i = 0; i < 100 && (detail == null || detail.getComponent() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			detail = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		File saved = new File(detail.getStringExtra("ImagePath"));
		// The file goes into CreativeLovePIP at the root of external storage, named CTJ followed
		// by anything and ending in .jpg.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "CreativeLovePIP"), saved.getParentFile());
		assertTrue(saved.getName().startsWith("CTJ") && saved.getName().endsWith(".jpg"));
		assertTrue(main.isFinishing());

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, only the header is read, which fills outMimeType without
		// decoding pixels.
		options.inJustDecodeBounds = true;
		try (InputStream in = new FileInputStream(saved)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		assertEquals("image/jpeg", options.outMimeType);
		Bitmap picture = decode(saved);
		int w = picture.getWidth(), h = picture.getHeight();
		// The saved picture has the same size as the editor's background sticker.
		assertEquals(main.stickerView.getBackgroundSticker().getWidth(), w);
		assertEquals(main.stickerView.getBackgroundSticker().getHeight(), h);
		// Samples the centre of each quarter; for a 200×120 picture these points are (50,30),
		// (150,30), (50,90) and (150,90), matching the layout makePhoto drew.
		assertColor(Color.RED, picture.getPixel(w / 4, h / 4));
		assertColor(Color.GREEN, picture.getPixel(3 * w / 4, h / 4));
		assertColor(Color.BLUE, picture.getPixel(w / 4, 3 * h / 4));
		assertColor(Color.YELLOW, picture.getPixel(3 * w / 4, 3 * h / 4));
	}

	@Test
	public void leavingAsksSaveDiscardOrCancel() throws Exception {
		MainActivity main = openEditor();
		View root = main.getWindow().getDecorView();

		button(main, R.string.main_back).performClick();
		// Back opens the editor's overlay dialog offering cancel, save and discard.
		shadowOf(Looper.getMainLooper()).idle();
		root.findViewById(R.id.dlg_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel closes the dialog and starts nothing, so the user stays in the editor.
		assertFalse(main.overlayDialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		button(main, R.string.main_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		root.findViewById(R.id.dlg_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing save leads to the same confirm dialog as the save button.
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

		button(main, R.string.main_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		root.findViewById(R.id.dlg_discard).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Discard returns to HomeActivity with "GoHome" set, closes the editor, and leaves the
		// CreativeLovePIP folder empty.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("GoHome", false));
		assertTrue(main.isFinishing());
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "CreativeLovePIP").list().length);
	}

	@Test
	public void discardingATemplateGoesBackToItsList() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The double-blur-frame button starts SelectPhotoActivity with its folder and category
		// extras.
		home.onDoubleBlurFrameClick(new View(home));
		Intent list = shadowOf(home).getNextStartedActivity();
		SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, list).setup().get();
		GridView grid = select.findViewById(R.id.galleryGridView);
		// Picks grid position 1 with id 1, which starts the editor for that template.
		grid.performItemClick(null, 1, 1);
		Intent editor = shadowOf(select).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		button(main, R.string.main_back).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No idle follows this click, so the assertions rely on discard starting the list
		// directly.
		main.getWindow().getDecorView().findViewById(R.id.dlg_discard).performClick();
		Intent back = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectPhotoActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("DoubleBlurFrame", back.getStringExtra("Folder"));
		assertEquals(list.getStringExtra("CategoryName"), back.getStringExtra("CategoryName"));
		// -1 is the default, so a missing "PhotoStyle" extra fails the check against 0.
		assertEquals(0, back.getIntExtra("PhotoStyle", -1));
	}
}
