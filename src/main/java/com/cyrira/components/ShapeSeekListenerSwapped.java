/*
 * Mirror of ShapeSeekListener. The paired slider's fraction is passed first and this slider's
 * fraction second, and again only user-driven changes are reported.
 */
package com.cyrira.components;

import android.widget.SeekBar;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class ShapeSeekListenerSwapped implements SeekBar.OnSeekBarChangeListener {
     final ShapeSettingView shapeView;
     final SeekBarCompat pairedSeekBar;

    ShapeSeekListenerSwapped(ShapeSettingView shapeSettingView, SeekBarCompat pairedSeekBar) {
        this.shapeView = shapeSettingView;
        this.pairedSeekBar = pairedSeekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            // For example, this slider at 20 of 100 and the paired one at 80 of 100 give (0.8,
            // 0.2).
            shapeView.handler.onPaperSizeChanged(pairedSeekBar.getProgress() * 1.0f / pairedSeekBar.getMax(), i * 1.0f / seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
