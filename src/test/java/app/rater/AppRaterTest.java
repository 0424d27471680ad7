/*
 * Tests the launch counter and rate prompts that HomeActivity keeps in the "apprater" preferences.
 * launch builds the activity and idles the main looper before dialogs are looked for, prefs()
 * seeds or reads the counters, and exitWithYes reaches the exit dialog through Back. Tests seed
 * launch_count and dontshowagain before a launch because each counted launch raises the counter,
 * and the dialog chosen depends on the new value.
 */
package app.rater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.cyrira.lovepip.HomeActivity;
import com.cyrira.lovepip.HomeActivityTest;
import com.cyrira.lovepip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * The same preferences file the rater writes, opened directly so tests can seed keys and check
	 * them.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	private static HomeActivity launch(boolean goHome) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (goHome) {
			intent.putExtra("GoHome", true);
		}
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		// Runs whatever the launch posted to the main looper before the test looks for dialogs.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View button(Dialog dialog, String text) {
		return HomeActivityTest.findByText(dialog.getWindow().getDecorView(), text);
	}

	/** A launch after the given count, then Back and Yes in the exit dialog. */
	private static HomeActivity exitWithYes(long launchesBefore) {
		// commit writes synchronously, so the seeded count is stored before the launch reads and
		// raises it: seeding 2 makes this the third launch.
		prefs().edit().putLong("launch_count", launchesBefore).commit();
		HomeActivity activity = launch(false);
		Dialog before = ShadowDialog.getLatestDialog();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		// A different, showing dialog proves that Back opened the exit dialog and not a leftover
		// rate dialog.
		assertTrue(exit != before && exit.isShowing());
		exit.findViewById(R.id.btnYes).performClick();
		return activity;
	}

	@Test
	public void launchesCountedAndRateDialogOnTheFifthOnly() {
		for (int i = 1; i <= 4; i++) {
			launch(false);
			// The counter starts empty and rises by one on each plain launch; the first four show
			// no dialog at all.
			assertEquals(i, prefs().getLong("launch_count", 0));
		}
		assertTrue(prefs().getLong("date_firstlaunch", 0) > 0);
		assertNull(ShadowDialog.getLatestDialog());
		launch(true);
		// A launch carrying GoHome is neither counted nor shows a dialog, so the count stays at 4.
		assertEquals(4, prefs().getLong("launch_count", 0));
		assertNull(ShadowDialog.getLatestDialog());

		HomeActivity fifth = launch(false);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		button(rate, fifth.getString(R.string.rate_later)).performClick();
		assertFalse(rate.isShowing());
		// Rate later only dismisses the prompt; the activity keeps running.
		assertFalse(fifth.isFinishing());

		launch(false);
		assertEquals(6, prefs().getLong("launch_count", 0));
		// The sixth launch is counted, but the latest dialog is still the fifth's, so no new
		// prompt appeared.
		assertEquals(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void fifthLaunchRateAndNoThanksStopTheDialogs() {
		prefs().edit().putLong("launch_count", 4).commit();
		HomeActivity activity = launch(false);
		Dialog rate = ShadowDialog.getLatestDialog();
		button(rate, "Rate App").performClick();
		// Rate App opens the store page for the app and sets dontshowagain.
		assertEquals("market://details?id=com.cyrira.lovepip", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean("dontshowagain", false));
		assertFalse(rate.isShowing());
		assertFalse(activity.isFinishing());

		prefs().edit().putLong("launch_count", 4).putBoolean("dontshowagain", false).commit();
		activity = launch(false);
		rate = ShadowDialog.getLatestDialog();
		button(rate, activity.getString(R.string.no_thanks)).performClick();
		assertTrue(prefs().getBoolean("dontshowagain", false));
		assertFalse(rate.isShowing());

		// "Don't show again": the fifth launch is counted but shows nothing, and Yes on exit just closes.
		int shown = ShadowDialog.getShownDialogs().size();
		activity = exitWithYes(4);
		assertEquals(5, prefs().getLong("launch_count", 0));
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		assertTrue(activity.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void exitRateDialogFromTheThirdLaunch() {
		// On the second launch, Yes in the exit dialog finishes at once.
		assertTrue(exitWithYes(1).isFinishing());

		HomeActivity activity = exitWithYes(2);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertFalse(activity.isFinishing());
		// From the third launch, Yes opens the rate dialog instead of finishing. More apps opens
		// the developer's store page and leaves the dialog up, so Rate later can still be clicked.
		button(rate, activity.getString(R.string.more_apps)).performClick();
		assertEquals("market://developer?id=ExampleStudio", shadowOf(activity).getNextStartedActivity().getDataString());
		button(rate, activity.getString(R.string.rate_later)).performClick();
		assertFalse(rate.isShowing());
		assertTrue(activity.isFinishing());
		assertFalse(prefs().getBoolean("dontshowagain", false));

		activity = exitWithYes(2);
		rate = ShadowDialog.getLatestDialog();
		// Both Rate and No thanks set dontshowagain and finish; Rate later finishes without
		// setting it.
		button(rate, "Rate " + activity.getString(R.string.app_name)).performClick();
		assertEquals("market://details?id=com.cyrira.lovepip", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean("dontshowagain", false));
		assertTrue(activity.isFinishing());

		prefs().edit().putBoolean("dontshowagain", false).commit();
		activity = exitWithYes(2);
		rate = ShadowDialog.getLatestDialog();
		button(rate, activity.getString(R.string.no_thanks)).performClick();
		assertTrue(prefs().getBoolean("dontshowagain", false));
		assertTrue(activity.isFinishing());
	}
}
