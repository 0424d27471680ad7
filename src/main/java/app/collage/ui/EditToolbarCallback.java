/*
 * Carries out the edit toolbar's actions on the selected shape sticker through the activity's
 * sticker view: select, remove, crop, rotate and set alpha. Cropping takes two steps. onCrop shows
 * the crop toolbar with the sticker's bitmap, and CropResultListener later writes the result back.
 */
package app.collage.ui;

import android.view.ViewGroup;

import com.cyrira.components.CropImageCtrlView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;

import app.collage.image.BitmapHelper;
import app.collage.callbacks.StickerSettingHandler;

/**
 * Each action works on getSelectedSticker(), cast to ShapeSticker. The cast throws
 * ClassCastException if it returns anything else.
 */
class EditToolbarCallback implements StickerSettingHandler {
    final EditorPagerFragment owner;
    final MainActivity activity;

    EditToolbarCallback(EditorPagerFragment inOwner, MainActivity inActivity) {
        owner = inOwner;
        activity = inActivity;
    }

    @Override
    public void handleFirstSetting() {
        activity.getStickerView().selectCurrentSticker();
    }

    @Override
    public void handleSecondSetting() {
        ShapeSticker resultPicture = (ShapeSticker) activity.getSelectedSticker();
        activity.getStickerView().removeSticker(resultPicture);
        // The redraw makes the removed sticker disappear from the canvas.
        activity.getStickerView().invalidate();
    }

    @Override
    public void onCrop() {
        final ShapeSticker resultPicture = (ShapeSticker) activity.getSelectedSticker();
        activity.showToolbar(R.id.cropToolbar, true);
        // The crop toolbar is looked up in the parent of getStickerView(), so it must be a
        // sibling of that view.
        CropImageCtrlView cropImageView = ((ViewGroup) activity.getStickerView().getParent()).findViewById(R.id.cropToolbar);

        // The sticker's drawable is turned into a bitmap for cropping. The listener keeps this
        // sticker so the result reaches it.
        cropImageView.setImage(BitmapHelper.drawableToBitmap(resultPicture.getDrawable()), new CropResultListener(this, resultPicture));
    }

    @Override
    public void onRotate() {
        ShapeSticker resultPicture = (ShapeSticker) activity.getSelectedSticker();
        // Each call rotates by a fixed 90 degrees, so four calls bring the sticker back to its
        // start angle.
        activity.getStickerView().rotateSticker(resultPicture, 90.0f);
    }

    @Override
    public void onValueChanged(int i) {
        ShapeSticker resultPicture = (ShapeSticker) activity.getSelectedSticker();
        // The value is passed straight through as alpha; its range is set by the caller.
        resultPicture.setAlpha(i);
        activity.getStickerView().invalidate();
    }
}
