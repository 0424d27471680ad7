/*
 * Lazily created single logger that writes error, warning and debug messages to the Android log
 * under the tag "ImagePicker". Each call checks the enabled flag, which the private constructor
 * sets to true.
 */
package app.imagepicker.util;

import android.util.Log;

/**
 * app logger工具类
 *
 */
public class PickerLogger {

    private final static String NAME = "ImagePicker";

    private static PickerLogger instance;

    public static PickerLogger getInstance() {
        if (instance == null) {
            instance = new PickerLogger();
        }

        return instance;
    }

    private boolean enabled;

    private PickerLogger() {
        this.enabled = true;
    }

    public void error(String msg) {
        if (enabled) Log.e(NAME, msg);
    }

    public void warn(String msg) {
        if (enabled) Log.w(NAME, msg);
    }

    public void debug(String msg) {
        if (enabled) Log.d(NAME, msg);
    }
}
