/*
 * Click handler for one border-style option in a stroke settings view. It keeps the style index it
 * was built with and passes it to the view's handler.
 */
package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

/**
 * Picking a border style also switches the stroke on, then applies the style.
 */
class StrokeStyleClickListener implements View.OnClickListener {
    final StrokeSettingView view;
    final int styleIndex;
    final SwitchCompat toggle;

    StrokeStyleClickListener(StrokeSettingView strokeSettingView, SwitchCompat switchCompat, int i) {
        this.view = strokeSettingView;
        this.toggle = switchCompat;
        this.styleIndex = i;
    }

    @Override
    public void onClick(View view) {
        // The switch is turned on before setStrokeStyle runs.
        if (!this.toggle.isChecked()) {
            this.toggle.setChecked(true);
        }
        this.view.handler.setStrokeStyle(this.styleIndex);
    }
}
