/*
 * Handles a click on a line-style option: it highlights its index in the ShapeSettingView and
 * reports the same index to the handler as the selected line style.
 */
package com.cyrira.components;

import android.view.View;

class ShapeOptionClickListener implements View.OnClickListener {

    final ShapeSettingView shapeView;
    final int shapeIndex;

    ShapeOptionClickListener(ShapeSettingView shapeView,
                             int shapeIndex) {
        this.shapeView = shapeView;
        this.shapeIndex = shapeIndex;
    }

    @Override
    public void onClick(View v) {
        shapeView.highlightShape(shapeIndex);
        shapeView.handler.onLineStyleSelected(shapeIndex);
    }
}
