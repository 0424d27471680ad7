/*
 * Passes the crop view's cropped bitmap to the control view's callback on click, by the same path
 * as CropApplyListener.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class CropConfirmListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropConfirmListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        Bitmap image = ctrlView.cropView.getCroppedImage();
        ctrlView.callback.onCropped(image);

        // The random value falls in 0 to 91, so roughly one click in 92 also calls retryReward.
        if (new Random().nextInt(92) == 2) {
            ((BaseActivity) ctrlView.getContext()).retryReward(false);
        }
    }
}
