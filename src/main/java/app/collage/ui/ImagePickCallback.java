/*
 * Receives the picker result started by BackgroundSelectCallback. It loads only the first chosen
 * file, scaled to fit the screen, and passes it to the enclosing SelectColorView's handler as a
 * background bitmap. An empty selection or a cancel does nothing.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.view.ViewParent;

import com.cyrira.components.SelectColorView;

import app.rater.ViewAnimations;
import app.collage.callbacks.ColorHandler;
import app.collage.common.FilePickerListener;
import app.collage.image.BitmapUtils;

class ImagePickCallback implements FilePickerListener {
    final BackgroundSelectCallback callback;
    ImagePickCallback(BackgroundSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFilesSelected(String[] files) {
        if(files.length>0){
            int size;
            // The larger screen side is capped at 1920 px. For example, 1080x2340 gives 2340 and
            // then 1920, while 720x1280 gives 1280.
            size = Math.max(callback.activity.getResources().getDisplayMetrics().widthPixels, callback.activity.getResources().getDisplayMetrics().heightPixels);
            size = Math.min(size, 1920);
            Bitmap bmp = BitmapUtils.loadScaled(files[0], size, size);

            // The lookup starts from the callback's view, so the bitmap reaches the same
            // SelectColorView that started the pick.
            ViewParent parent = ViewAnimations.findParentOfType(callback.view, SelectColorView.class);
            if (parent != null) {
                ColorHandler handler = ((SelectColorView) parent).getSelectColorHandler();
                handler.onBitmapSelected(bmp);
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
