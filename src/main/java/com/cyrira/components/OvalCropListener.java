/*
 * Switches the focus control's crop view to an oval crop area when tapped. RectangleCropListener
 * switches it back to a rectangle.
 */
package com.cyrira.components;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

class OvalCropListener implements View.OnClickListener {
    final FocusImageCtrlView view;

    OvalCropListener(FocusImageCtrlView focusImageCtrlView) {
        this.view = focusImageCtrlView;
    }

    @Override
    public void onClick(View view) {
        this.view.cropView.setCropShape(CropImageView.CropShape.OVAL);
    }
}
