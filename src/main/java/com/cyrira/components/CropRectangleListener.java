/*
 * Sets the control view's crop window back to a rectangle on click; it is the counterpart of the
 * oval button.
 */
package com.cyrira.components;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

class CropRectangleListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropRectangleListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        ctrlView.cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
    }
}
