/*
 * Switches the focus control's crop view to a rectangular crop area when tapped, undoing an oval
 * shape set by OvalCropListener.
 */
package com.cyrira.components;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

class RectangleCropListener implements View.OnClickListener {
    final FocusImageCtrlView view;

    RectangleCropListener(FocusImageCtrlView focusImageCtrlView) {
        this.view = focusImageCtrlView;
    }

    @Override
    public void onClick(View view) {
        this.view.cropView.setCropShape(CropImageView.CropShape.RECTANGLE);
    }
}
