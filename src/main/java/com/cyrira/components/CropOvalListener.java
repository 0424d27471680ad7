/*
 * Switches the crop window of the control view's crop view to an oval shape on each click.
 */
package com.cyrira.components;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImageView;

class CropOvalListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropOvalListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        ctrlView.cropView.setCropShape(CropImageView.CropShape.OVAL);
    }
}
