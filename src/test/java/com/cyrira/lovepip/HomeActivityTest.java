/*
 * Robolectric tests for HomeActivity launch it with an ACTION_MAIN intent, optionally carrying
 * GoHome, press buttons by their visible text through findByText, and read the next started intent
 * from the activity's shadow. They cover the extras each template button passes on, the check on
 * the saved-photos folder, store links with their web and toast fallbacks, ad placement and the
 * banner retry count, the exit dialog, the featured-games button gated by launch count, and the
 * launcher entry.
 */
package com.cyrira.lovepip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * The GoHome extra is added only on request; the tests that press content buttons pass true,
	 * while the ad, back-key and launch-count tests pass false.
	 */
	private static HomeActivity launch(boolean goHome) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		if (goHome) {
			intent.putExtra("GoHome", true);
		}
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Depth-first search that returns the first TextView, Buttons included, whose text equals the
	 * string. contentEquals compares styled text by its characters, and the method returns null
	 * when nothing matches.
	 */
	public static View findByText(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Intent click(HomeActivity activity, String buttonText) {
		// performClick returns false when the view has no click listener, which fails with the
		// button text as the message; the result is null when the click started no activity.
		assertTrue(buttonText, findByText(activity.getWindow().getDecorView(), buttonText).performClick());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void templateButtonsOpenTheirLists() {
		// Each row holds the button text, the expected Folder, CategoryName and PhotoStyle; the -1
		// default makes a missing PhotoStyle extra fail.
		String[][] lists = {
				{"Double Blur Frame", "DoubleBlurFrame", "Double Blur Frame", "0"},
				{"Single Blur Frame", "SingleBlurFrame", "Single Blur Frame", "0"},
				{"Text on Blur Photo", "TextOnBlurPhoto", "Blur Photo", "1"},
				{"PIP Frames", "PIP", "PIP", "7"},
				{"Double PIP", "DoublePIP", "Double PIP", "7"},
				{"Triple PIP", "TriplePIP", "Triple PIP", "7"},
				{"Quad PIP", "QuadPIP", "Quad PIP", "7"}};
		for (String[] list : lists) {
			// A fresh activity is needed for every row because each template click finishes the
			// activity.
			HomeActivity activity = launch(true);
			Intent started = click(activity, list[0]);
			assertEquals(SelectPhotoActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(list[1], started.getStringExtra("Folder"));
			assertEquals(list[2], started.getStringExtra("CategoryName"));
			assertEquals(Integer.parseInt(list[3]), started.getIntExtra("PhotoStyle", -1));
			assertTrue(activity.isFinishing());
		}

		HomeActivity activity = launch(true);
		// Text on Photo goes to the category picker instead, and Free Style goes straight to the
		// editor with one bundled asset background as its image.
		Intent started = click(activity, "Text on Photo");
		assertEquals(SelectCategoryPhotoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("TextOnPhoto", started.getStringExtra("Folder"));
		assertEquals(1, started.getIntExtra("PhotoStyle", -1));
		assertTrue(activity.isFinishing());

		activity = launch(true);
		started = click(activity, "Free Style");
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(10, started.getIntExtra("PhotoStyle", -1));
		assertArrayEquals(new String[]{"file:///android_asset/FreeStyleBg/Large/FreeStyleBg01.png"},
				started.getStringArrayExtra("SelectedImages"));
	}

	@Test
	public void savedPhotosOpenOnlyWithFiles() throws Exception {
		HomeActivity activity = launch(true);
		// Launching the home screen must create the folder. An empty folder gives a toast, no
		// intent and no finish, while one zero-byte CTJ1.jpg is enough to open
		// SavedPhotosActivity.
		File folder = new File(Environment.getExternalStorageDirectory(), "CreativeLovePIP");
		assertTrue(folder.isDirectory());
		assertNull(click(activity, "Saved Photos"));
		assertEquals(activity.getString(R.string.empty_saved_photo), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		new FileOutputStream(new File(folder, "CTJ1.jpg")).close();
		Intent started = click(activity, "Saved Photos");
		assertEquals(SavedPhotosActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void crossPromotionButtonsOpenStorePages() {
		// A controller is kept so the same activity can be paused and resumed between rows.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
				new Intent().putExtra("GoHome", true)).setup();
		HomeActivity activity = controller.get();
		String[][] pages = {
				{"Free Apps", "market://developer?id=CyriRa"},
				{"Cookie Star", "market://details?id=com.asqteam.cookiestar"},
				{"Good Night Pics", "market://details?id=com.happysun.goodnightpics"},
				{"Love GIF", "market://details?id=com.cyrira.lovegifpicture"},
				{"Creative Card", "market://details?id=com.cyrira.christmascard"}};
		for (String[] page : pages) {
			Intent started = click(activity, page[0]);
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(page[1], started.getDataString());
			// Highlighted while the store shows, plain again on return.
			View button = findByText(activity.getWindow().getDecorView(), page[0]);
			// After a click the button shows home_button_active, and a pause and resume, as when
			// returning from the store, set it back to white.
			assertEquals(activity.getColor(R.color.home_button_active), ((ColorDrawable) button.getBackground()).getColor());
			controller.pause().resume();
			assertEquals(Color.WHITE, ((ColorDrawable) button.getBackground()).getColor());
		}
		assertFalse(activity.isFinishing());
	}

	@Test
	public void storePageFallsBackToTheWebThenToAToast() {
		HomeActivity activity = launch(true);
		// With checkActivities(true), starting an intent that nothing resolves throws inside the
		// activity. With neither the market URI nor the web URL resolvable, the click starts
		// nothing and shows the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertNull(click(activity, "Cookie Star"));
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.asqteam.cookiestar"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		// Once a browser resolves the exact https store URL, the same button starts that web
		// intent instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		assertEquals(web.getDataString(), click(activity, "Cookie Star").getDataString());
	}

	@Test
	public void homeFetchesRemoteConfigAndFillsAdPlaces() {
		HomeActivity activity = launch(false);
		// After launch, the remote config value banner_admob_main_percent must read 50.
		assertEquals(50, FirebaseRemoteConfig.getInstance().getLong("banner_admob_main_percent"));
		LinearLayout first = activity.findViewById(R.id.native_ad_container);
		LinearLayout second = activity.findViewById(R.id.native_ad_container2);
		// The first native ad container is a third of the display height, using integer division;
		// for example, a 1920-pixel display gives 640.
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 3, first.getLayoutParams().height);
		assertTrue(first.getChildAt(0) instanceof AdView);
		assertTrue(second.getChildAt(0) instanceof AdView);
		// Two seconds pass with no ad filled, and the home photo must still be visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// No fill: the home photo stays.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.imgHomePhoto).getVisibility());
	}

	@Test
	public void homeShowsABannerAtTheBottomAndRetriesAdMobAtMostFiveTimes() {
		HomeActivity activity = launch(false);
		LinearLayout banner = activity.findViewById(R.id.banner_container);
		// The banner container must be the last child of its parent, so it sits at the bottom of
		// the screen.
		ViewGroup content = (ViewGroup) banner.getParent();
		assertEquals(banner, content.getChildAt(content.getChildCount() - 1));
		int contentHeight = content.getHeight();
		List<View> adMobRequests = new ArrayList<>();
		// Steps 60 simulated seconds one at a time so retry timers can fire. Each distinct AdView
		// instance seen in the banner counts as one request, the banner must always hold an AdView
		// or a MoPubView, and it must never take height from the content.
		for (int second = 0; second < 60; second++) {
			View ad = banner.getChildAt(0);
			assertTrue(ad instanceof AdView || ad instanceof MoPubView);
			if (ad instanceof AdView && !adMobRequests.contains(ad)) {
				adMobRequests.add(ad);
			}
			// Empty, the banner place takes no room from the screen's content.
			assertEquals(0, banner.getHeight());
			assertEquals(contentHeight, content.getHeight());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		assertTrue(adMobRequests.size() <= 5);
		// The failure counter must end at exactly five, while no more than five distinct AdView
		// instances were ever created.
		assertEquals(5, activity.bannerFailureCount);
	}

	@Test
	public void backShowsExitDialog() {
		HomeActivity activity = launch(false);
		// onKeyDown must consume the back key, which it signals by returning true, and open the
		// exit dialog with an AdView in its native ad container.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertTrue(((LinearLayout) exit.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);
		shadowOf(Looper.getMainLooper()).idle();
		// After layout, each of the three buttons must have a nonzero size and some part visible
		// on screen.
		for (int id : new int[]{R.id.btnYes, R.id.btnRateApp, R.id.btnNo}) {
			View button = exit.findViewById(id);
			assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && button.getGlobalVisibleRect(new android.graphics.Rect()));
		}

		exit.findViewById(R.id.btnNo).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		// Every dialog button dismisses the dialog, so back is pressed again before each remaining
		// button is tried; Rate opens the store page for the application id.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btnRateApp).performClick();
		assertFalse(exit.isShowing());
		assertEquals("market://details?id=com.example.lovepip", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.btnYes).performClick();
		// First launch: too early for the rate dialog, so the app closes.
		assertFalse(exit.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void featuredGamesFromTheNinthLaunch() {
		// Eight launches keep the button GONE and the ninth shows it, because the launch count
		// persists between activities within one test.
		for (int i = 0; i < 8; i++) {
			HomeActivity activity = launch(false);
			assertEquals(View.GONE, activity.findViewById(R.id.btnFeaturedGames).getVisibility());
		}
		HomeActivity activity = launch(false);
		View button = activity.findViewById(R.id.btnFeaturedGames);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		Dialog games = ShadowDialog.getLatestDialog();
		assertTrue(games.isShowing());
		games.findViewById(R.id.featured_games_more).performClick();
		// More opens the developer page in the store, and close dismisses the dialog.
		assertEquals("market://developer?id=CyriRa", shadowOf(activity).getNextStartedActivity().getDataString());
		games.findViewById(R.id.featured_games_close).performClick();
		assertFalse(games.isShowing());
	}

	@Test
	public void launcherOpensTheHomeScreenWithItsButtons() throws Exception {
		// Starts whatever activity the package's launcher intent names, loaded by class name, and
		// requires it to be HomeActivity with the app name as its title.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(home instanceof HomeActivity);
		assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());

		List<String> buttons = new ArrayList<>();
		collectButtons(home.getWindow().getDecorView(), buttons);
		// Each of these seven string resources must label a visible Button that has a click
		// listener.
		int[] expected = {R.string.home_photo_grid, R.string.home_photo_editor, R.string.home_button_pip,
				R.string.home_double_pip, R.string.home_blur_photo, R.string.art_collage, R.string.home_classic_scrapbook};
		for (int text : expected) {
			assertTrue(home.getString(text), buttons.contains(home.getString(text)));
		}
	}

	/**
	 * Skips a whole subtree when a view is not VISIBLE, so buttons inside hidden containers are
	 * not counted; only Buttons with click listeners are recorded.
	 */
	private static void collectButtons(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof Button && view.hasOnClickListeners()) {
			texts.add(((Button) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
