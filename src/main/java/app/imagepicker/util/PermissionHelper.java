/*
 * Wraps Android runtime permissions so they work on every API level: below M every check reports
 * granted and no system request is made. requestPermission and requestPermissions sort the current
 * state into one of four PermissionCallback outcomes, using the rationale flag and a
 * per-permission first-time flag kept by PermissionPrefs. requestPermissionsIfNeeded sends the
 * actual system request, allGranted checks a grant-result array, and openAppSettings opens this
 * app's settings screen.
 */
package app.imagepicker.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    /**
     * The order matters: granted wins, then a rationale, then the first-time flag. The flag is
     * cleared before onRequestNeeded, so the next call with no rationale and no grant ends in
     * onDenied.
     */
    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        if (!hasPermission(activity, permission)) {
            if (shouldShowRationale(activity, permission)) {
                callback.onRationaleNeeded();
            } else {
                if (PermissionPrefs.isFirstTimeAsking(activity, permission)) {
                    PermissionPrefs.setFirstTimeAsking(activity, permission, false);
                    callback.onRequestNeeded();
                } else {
                    callback.onDenied(); // permanently denied
                }
            }
        } else {
            callback.onGranted();
        }
    }

    /**
     * Only reached from M up, since hasPermission and hasPermissions test needsRuntimePermission
     * first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean isPermissionGranted(Context context, String permission) {
        return isGranted(context.checkSelfPermission(permission));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissionsFromSystem(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) throw new IllegalArgumentException("Given activity is null.");
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * This follows the same flow as requestPermission, with the rationale and the first-time flag
     * of the first permission that is not granted. An empty array counts as granted.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (!hasPermissions(activity, permissions)) {
            // permissions[0] is only a fallback. Because hasPermissions was false, the loop always
            // finds a missing permission, the first in array order, and its rationale and
            // first-time flag decide the callback.
            String permission = permissions[0];
            for (String p : permissions) {
                if (!hasPermission(activity, p)) {
                    permission = p;
                    break;
                }
            }
            if (shouldShowRationale(activity, permission)) {
                callback.onRationaleNeeded();
            } else {
                if (PermissionPrefs.isFirstTimeAsking(activity, permission)) {
                    PermissionPrefs.setFirstTimeAsking(activity, permission, false);
                    callback.onRequestNeeded();
                } else {
                    callback.onDenied(); // permanently denied
                }
            }
        } else {
            callback.onGranted();
        }
    }

    /**
     * Opens this app's details page in system settings, in a new task that is kept out of recents
     * and history.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.getPackageName(), null))
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        activity.startActivity(intent);
    }

    /**
     * An empty array returns true; any single non-granted entry returns false.
     */
    public static boolean allGranted(final int[] grantResults) {
        for (int grantResult : grantResults) {
            if (!isGranted(grantResult)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(int status) {
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below M the permission counts as granted without asking the system.
        return !needsRuntimePermission() || isPermissionGranted(context, permission);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (needsRuntimePermission()) {
            for (String permission : permissions) {
                if (!isPermissionGranted(context, permission)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Below M this does nothing, so no request result arrives.
     */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, int requestCode) {
        if (needsRuntimePermission()) {
            requestPermissionsFromSystem(activity, permissions, requestCode);
        }
    }

    private static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Exactly one of these methods is called per requestPermission or requestPermissions call,
     * synchronously on the calling thread.
     */
    public interface PermissionCallback {
        void onRequestNeeded();

        void onRationaleNeeded();

        void onGranted();

        void onDenied();
    }
}
