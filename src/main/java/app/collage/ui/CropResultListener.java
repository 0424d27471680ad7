/*
 * Receives the result of the crop toolbar that EditToolbarCallback.onCrop opens. A cropped bitmap
 * replaces the sticker's drawable and the canvas is redrawn. In both outcomes the crop toolbar is
 * hidden.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;

import app.collage.core.CropListener;

class CropResultListener implements CropListener {
    final EditToolbarCallback owner;
    final ShapeSticker sticker;

    CropResultListener(EditToolbarCallback inOwner, ShapeSticker inSticker) {
        owner = inOwner;
        sticker = inSticker;
    }

    @Override
    public void onCropped(Bitmap resultBitmap) {
        // The new bitmap goes to the sticker captured when cropping started, which may no longer
        // be the selected one.
        sticker.setDrawable(new BitmapDrawable(owner.activity.getResources(), resultBitmap));
        owner.activity.getStickerView().invalidate();
        owner.activity.showToolbar(R.id.cropToolbar, false);
    }

    @Override
    public void onClose() {
        owner.activity.showToolbar(R.id.cropToolbar, false);
    }
}
