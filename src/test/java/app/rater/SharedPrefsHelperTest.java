/*
 * Pins two behaviours of SharedPrefsHelper over a real SharedPreferences: puts stay unseen until
 * applyChanges, and a key stored with another type reads back as the default.
 */
package app.rater;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

	@Test
	public void putsAreSavedOnlyByApplyChanges() {
		SharedPreferences preferences = RuntimeEnvironment.getApplication()
				.getSharedPreferences("test", Context.MODE_PRIVATE);
		SharedPrefsHelper helper = new SharedPrefsHelper(preferences);
		helper.putInt("launches", 5);
		// Before applyChanges, the put is invisible even through the same helper, so getInt falls
		// back to 0.
		assertEquals(0, helper.getInt("launches"));
		helper.applyChanges();
		assertEquals(5, helper.getInt("launches"));
		// A second helper over the same preferences reads 5, so applyChanges wrote through to the
		// store.
		assertEquals(5, new SharedPrefsHelper(preferences).getInt("launches"));
	}

	@Test
	public void valueOfAnotherTypeReadsAsDefault() {
		SharedPreferences preferences = RuntimeEnvironment.getApplication()
				.getSharedPreferences("test", Context.MODE_PRIVATE);
		preferences.edit().putString("flag", "yes").commit();
		// A string stored under "flag" reads as false, or as the given default 7, instead of
		// throwing.
		assertEquals(false, new SharedPrefsHelper(preferences).getBoolean("flag"));
		assertEquals(7, new SharedPrefsHelper(preferences).getInt("flag", 7));
	}
}
