/*
 * On click, takes the crop view's current cropped bitmap and hands it to the control view's
 * callback.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class CropApplyListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropApplyListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        Bitmap image = ctrlView.cropView.getCroppedImage();
        ctrlView.callback.onCropped(image);

        // Values 0 to 91 are possible, so about 1 click in 92 also runs retryReward.
        if (new Random().nextInt(92) == 2) {
            ((BaseActivity) ctrlView.getContext()).retryReward(false);
        }
    }
}
