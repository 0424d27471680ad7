package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

/**
 * Picking a color also switches the stroke on, then applies the color.
 */
class StrokeColorClickListener implements View.OnClickListener {
    final StrokeSettingView view;
    final int colorIndex;
    final SwitchCompat toggle;

    StrokeColorClickListener(StrokeSettingView strokeSettingView, SwitchCompat switchCompat, int i) {
        this.view = strokeSettingView;
        this.toggle = switchCompat;
        this.colorIndex = i;
    }

    @Override
    public void onClick(View view) {
        if (!this.toggle.isChecked()) {
            this.toggle.setChecked(true);
        }
        this.view.handler.setStrokeStyle(this.colorIndex);
    }
}
