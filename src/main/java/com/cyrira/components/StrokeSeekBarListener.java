/*
 * Maps the user's seek bar moves to a stroke width fraction for the stroke setting view's handler.
 * While the stroke switch is off, the first move only turns the switch on and no width is sent.
 * Later moves send progress/max, so 30 of 100 gives 0.3.
 */
package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class StrokeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SeekBarCompat seekBar;
    final StrokeSettingView view;
    final SwitchCompat toggle;

    StrokeSeekBarListener(StrokeSettingView strokeSettingView, SwitchCompat switchCompat, SeekBarCompat seekBarCompat) {
        this.view = strokeSettingView;
        this.toggle = switchCompat;
        this.seekBar = seekBarCompat;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            if (this.toggle.isChecked()) {
                this.view.handler.setStrokeWidth(i * 1.0f / this.seekBar.getMax());
            } else {
                this.toggle.setChecked(true);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
