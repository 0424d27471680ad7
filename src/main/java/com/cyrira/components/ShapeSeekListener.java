/*
 * Reports a paper size to the shape panel's handler. This slider's fraction is the first argument
 * and the paired slider's fraction is the second. Only user-driven changes are reported.
 */
package com.cyrira.components;

import android.widget.SeekBar;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class ShapeSeekListener implements SeekBar.OnSeekBarChangeListener {
     final ShapeSettingView shapeView;
     final SeekBarCompat pairedSeekBar;

    ShapeSeekListener(ShapeSettingView shapeSettingView, SeekBarCompat pairedSeekBar) {
        this.shapeView = shapeSettingView;
        this.pairedSeekBar = pairedSeekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Programmatic setProgress calls are skipped, so syncing sliders in code does not echo
        // back to the handler.
        if (fromUser) {
            // 1.0f forces float division. For example, 30 of 100 with the paired slider at 50 of
            // 100 gives (0.3, 0.5).
            shapeView.handler.onPaperSizeChanged(i * 1.0f / seekBar.getMax(), pairedSeekBar.getProgress() * 1.0f / pairedSeekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
