/*
 * Receives the outcome of cropping a shape sticker started by UserStickerSettingHandler.onCrop. A
 * cropped bitmap becomes the sticker's second drawable, the sticker view is redrawn and the crop
 * toolbar is hidden. Closing without a result only hides the toolbar.
 */
package app.collage.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;

import app.collage.core.CropListener;

class CropResultCallback implements CropListener {
    final UserStickerSettingHandler handler;
    final ShapeSticker sticker;
    CropResultCallback(UserStickerSettingHandler handler, ShapeSticker sticker) {
        this.handler = handler;
        this.sticker = sticker;
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The bitmap is wrapped with the activity's resources, so the drawable takes the display
        // density.
        sticker.setDrawable2(new BitmapDrawable(handler.activity.getResources(), bitmap));
        handler.activity.getStickerView().invalidate();
        handler.activity.showToolbar(R.id.cropToolbar, false);
    }

    @Override
    public void onClose() {
        handler.activity.showToolbar(R.id.cropToolbar, false);
    }
}
