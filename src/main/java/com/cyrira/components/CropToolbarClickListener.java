package com.cyrira.components;

import android.view.View;
import android.view.ViewGroup;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.collage.image.BitmapHelper;

class CropToolbarClickListener implements View.OnClickListener {
  final FrameSettingView frameView;

  CropToolbarClickListener(FrameSettingView frameView) {
    this.frameView = frameView;
  }

  @Override
  public void onClick(View v) {
    final MainActivity activity = (MainActivity) (frameView.getContext());
    // Show the crop toolbar before looking it up and handing it the image.
    activity.showToolbar(R.id.cropToolbar, true);
    // The view with id cropToolbar must be a CropImageCtrlView under the parent of the
    // getStickerView() view, or this cast fails.
    CropImageCtrlView cropImageView =
        (CropImageCtrlView) ((ViewGroup) (activity.getStickerView().getParent())).findViewById(
            R.id.cropToolbar);
    cropImageView.setImage(BitmapHelper.drawableToBitmap(activity.getSelectedSticker().getDrawable()),
        new CropResultCallback(this, activity));
  }
}
