/*
 * Turns the image in the control view's crop view 90 degrees per click, so four clicks restore its
 * starting orientation.
 */
package com.cyrira.components;

import android.view.View;

class CropRotateListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropRotateListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        ctrlView.cropView.rotateImage(90);
    }
}
