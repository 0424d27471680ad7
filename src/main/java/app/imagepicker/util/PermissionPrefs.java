/*
 * Keeps one boolean per permission name in the private "ImagePicker" preferences file. A name that
 * was never written reads as true, and writes use apply, which saves in the background.
 */
package app.imagepicker.util;

import android.content.Context;

public class PermissionPrefs {

    public static void setFirstTimeAsking(Context context, String permission, boolean isFirstTime) {
        context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(permission, isFirstTime)
                .apply();
    }

    public static boolean isFirstTimeAsking(Context context, String permission) {
        return context.getSharedPreferences("ImagePicker", Context.MODE_PRIVATE)
                .getBoolean(permission, true);
    }

}
