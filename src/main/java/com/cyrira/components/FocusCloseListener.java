/*
 * Close handler of the focus crop control, which only calls the control listener's onClose and
 * does no cropping.
 */
package com.cyrira.components;

import android.view.View;

class FocusCloseListener implements View.OnClickListener {
    final FocusImageCtrlView view;

    FocusCloseListener(FocusImageCtrlView focusImageCtrlView) {
        this.view = focusImageCtrlView;
    }

    @Override
    public void onClick(View view) {
        this.view.listener.onClose();
    }
}
