/*
 * Confirm handler of the focus crop control. It takes the cropped bitmap from the crop view, hands
 * it to the control's listener, and on about one tap in 92 also calls retryReward(false) on the
 * hosting BaseActivity.
 */
package com.cyrira.components;

import android.graphics.Bitmap;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;

import java.util.Random;

class FocusApplyListener implements View.OnClickListener {
    final FocusImageCtrlView view;

    FocusApplyListener(FocusImageCtrlView focusImageCtrlView) {
        this.view = focusImageCtrlView;
    }

    @Override
    public void onClick(View view) {
        Bitmap croppedImage = this.view.cropView.getCroppedImage();
        this.view.listener.onCropped(croppedImage);
        if (new Random().nextInt(92) == 2) {
            ((BaseActivity) this.view.getContext()).retryReward(Boolean.valueOf(false));
        }
    }
}
