/*
 * Receives the crop toolbar's result. It sets the cropped bitmap as the sticker view's current
 * frame image, rebuilds the blur background when needed, redraws and hides the crop toolbar.
 * Closing without a crop only hides the toolbar.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.collage.core.CropListener;
import app.rater.BitmapEffects;

class CropResultCallback implements CropListener {
  final CropToolbarClickListener owner;
  final MainActivity activity;

  CropResultCallback(CropToolbarClickListener owner, MainActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onCropped(Bitmap croppedImage) {
    activity.getStickerView().setCurrentFrameImage(
        new BitmapDrawable(activity.getResources(), croppedImage));

    // The blur background is rebuilt from the new crop only when getPhotoStyle()
    // returns 7, using the blur toolbar's current percent.
    if (activity.getPhotoStyle() == 7) {
      // The view with id blurPipToolbar must be a BlurPIPView; its getBlurPercent supplies the
      // strength, so the new blur matches the toolbar's current setting.
      BlurPIPView blurPIPView = (BlurPIPView) activity.findViewById(R.id.blurPipToolbar);
      Bitmap bitmap = BitmapEffects.blurBitmap(owner.frameView.getContext(), croppedImage, blurPIPView.getBlurPercent());

      activity.getStickerView().applyGridDrawableOrNull(new BitmapDrawable(
          activity.getResources(), bitmap));
    }

    // One invalidate comes after both drawable changes, so a single repaint shows the frame and
    // the blur together.
    activity.getStickerView().invalidate();

    activity.showToolbar(R.id.cropToolbar, false);
  }

  @Override
  public void onClose() {
    activity.showToolbar(R.id.cropToolbar, false);
  }
}
