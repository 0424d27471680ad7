/*
 * Reacts to the stroke switch. Turning it on sends the seek bar's fraction as the stroke width,
 * and turning it off calls applyStrokeToggle(false) on the handler.
 */
package com.cyrira.components;

import android.widget.CompoundButton;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class StrokeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SeekBarCompat seekBar;
    final StrokeSettingView view;

    StrokeToggleListener(StrokeSettingView strokeSettingView, SeekBarCompat seekBarCompat) {
        this.view = strokeSettingView;
        this.seekBar = seekBarCompat;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            if (this.seekBar.getProgress() == 0) {
                // A bar at zero is bumped to 5 so that switching on never sends width 0. With max
                // 100, that gives 0.05.
                this.seekBar.setProgress(5);
            }
            this.view.handler.setStrokeWidth(this.seekBar.getProgress() * 1.0f / this.seekBar.getMax());
            return;
        }
        this.view.handler.applyStrokeToggle(false);
    }
}
