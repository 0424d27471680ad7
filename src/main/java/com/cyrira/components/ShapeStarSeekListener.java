/*
 * Sends the star seek bar's position to the handler as a fraction of its maximum, so 40 of 100
 * sends 0.4. It ignores changes that did not come from the user.
 */
package com.cyrira.components;

import android.widget.SeekBar;

class ShapeStarSeekListener implements SeekBar.OnSeekBarChangeListener {

    final ShapeSettingView shapeView;

    ShapeStarSeekListener(ShapeSettingView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser) {
            shapeView.handler.onStarRadiusChanged(progress * 1f / seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
