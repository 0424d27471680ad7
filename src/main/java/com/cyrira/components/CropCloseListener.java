/*
 * Tells the crop control view's callback to close when clicked, without producing a cropped image.
 */
package com.cyrira.components;

import android.view.View;

class CropCloseListener implements View.OnClickListener {
    final CropImageCtrlView ctrlView;

    CropCloseListener(CropImageCtrlView ctrlView) {
        this.ctrlView = ctrlView;
    }

    @Override
    public void onClick(View v) {
        ctrlView.callback.onClose();
    }
}
