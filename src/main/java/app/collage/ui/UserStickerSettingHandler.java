/*
 * Carries out the sticker-settings actions. The first setting removes the current sticker and the
 * second brings the selection to the front. Crop opens the crop toolbar on the base drawable with
 * a CropResultCallback that receives the result. Rotate turns the sticker by 90 degrees, and
 * onValueChanged sets its alpha. Only onCrop checks for a ShapeSticker; the others accept any
 * selected sticker.
 */
package app.collage.ui;

import android.view.ViewGroup;

import com.cyrira.components.CropImageCtrlView;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;

import app.collage.callbacks.StickerSettingHandler;
import app.collage.image.BitmapHelper;

/**
 * Actions on the selected sticker. Each one acts on whatever getSelectedSticker() returns at
 * call time.
 */
class UserStickerSettingHandler implements StickerSettingHandler {
    final UserStickerSettingsFragment owner;
    final MainActivity activity;

    UserStickerSettingHandler(UserStickerSettingsFragment owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void handleFirstSetting() {
        // Removal goes through the StickerView's own current sticker rather than
        // getSelectedSticker.
        activity.getStickerView().removeCurrentSticker();
    }
    @Override
    public void handleSecondSetting() {
        Sticker tmp = activity.getSelectedSticker();
        activity.getStickerView().bringToFront(tmp);
        activity.getStickerView().invalidate();
    }

    @Override
    public void onCrop() {
        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ShapeSticker sticker = (ShapeSticker) activity.getSelectedSticker();
        // The toolbar is shown before its image is set. It is looked up inside the sticker view's
        // parent, so it must live in that same ViewGroup.
        activity.showToolbar(R.id.cropToolbar, true);
        final ViewGroup toolbars = (ViewGroup) activity.getStickerView().getParent();
        final CropImageCtrlView cropImageCtrlView = (CropImageCtrlView) toolbars.findViewById(R.id.cropToolbar);
        // The crop starts from the base drawable, not the alternate, so a second crop begins from
        // the original image.
        cropImageCtrlView.setImage(BitmapHelper.drawableToBitmap(sticker.getDrawable()), new CropResultCallback(this, sticker));
    }
    @Override
    public void onRotate() {
        Sticker tmp = activity.getSelectedSticker();
        // Each call adds 90 degrees, so four calls make a full turn.
        activity.getStickerView().rotateSticker(tmp, 90.0f);
    }

    @Override
    public void onValueChanged(int alpha) {
        // The alpha is set on any sticker type, then the view is redrawn.
        activity.getSelectedSticker().setAlpha(alpha);
        activity.getStickerView().invalidate();
    }
}
