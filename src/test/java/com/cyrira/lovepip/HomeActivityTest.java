package com.cyrira.lovepip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensTheHomeScreenWithItsButtons() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertTrue(home instanceof HomeActivity);
		assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.txtTitle)).getText().toString());

		List<String> buttons = new ArrayList<>();
		collectButtons(home.getWindow().getDecorView(), buttons);
		int[] expected = {R.string.home_photo_grid, R.string.home_photo_editor, R.string.home_button_pip,
				R.string.home_double_pip, R.string.home_blur_photo, R.string.art_collage, R.string.home_classic_scrapbook};
		for (int text : expected) {
			assertTrue(home.getString(text), buttons.contains(home.getString(text)));
		}
	}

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
