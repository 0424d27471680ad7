/*
 * Wraps a SharedPreferences. Reads fall back to the given default, or to false and 0, when the
 * lookup throws, such as on a key stored with another type. Writes collect in one editor created
 * on the first put and are saved only by applyChanges. That method uses apply from Gingerbread up
 * and commit below, then drops the editor so the next put starts a new one.
 */
package app.rater;

import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefsHelper {

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public SharedPrefsHelper(SharedPreferences _preferences) {
		preferences = _preferences;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public void putBoolean(String key, boolean val) {
		ensureEditor();
		editor.putBoolean(key, val);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		boolean val = defaultValue;
		try {
			val = preferences.getBoolean(key, defaultValue);
		} catch (Exception ex) {

		}
		return val;
	}

	public int getInt(String key, int defaultValue) {
		int val = defaultValue;
		try {
			val = preferences.getInt(key, defaultValue);
		} catch (Exception ex) {

		}
		return val;
	}

	public void putInt(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
	}

	public void applyChanges() {
		if (editor != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				editor.apply();
			} else {
				editor.commit();
			}
			editor = null;
		}
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	private void ensureEditor() {
		if (editor == null) {
			editor = preferences.edit();
		}
	}
}
