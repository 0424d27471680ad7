/*
 * Checks whether any installed activity can handle the image-capture intent. When none can, it
 * shows a long toast with the no-camera string and returns false, so callers get both the answer
 * and the user notice from one call.
 */
package app.imagepicker.util;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.cyrira.lovepip.R;

public class CameraChecker {

    public static boolean isCameraAvailable(Context context) {
        boolean available = false;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            available = true;
        }

        if (!available) {
            Context appContext = context.getApplicationContext();
            String message = appContext.getString(R.string.imagepicker_error_no_camera);
            Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                    .show();
        }

        return available;
    }
}
