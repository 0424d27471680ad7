/*
 * Turns user drags on the shadow seek bar into an opacity between 0 and 1 and passes it to the
 * settings handler.
 */
package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class ShadowSeekBarListener implements  SeekBar.OnSeekBarChangeListener {
    final ShadowSettingView shadowSetting;
    final SwitchCompat switchView;
    final SeekBarCompat seekBar;

    ShadowSeekBarListener(ShadowSettingView view, SwitchCompat sw, SeekBarCompat sk) {
        this.shadowSetting = view;
        this.switchView = sw;
        this.seekBar = sk;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (!switchView.isChecked()) {
                // While the switch is off, the first drag only turns it on, and this call sets no
                // opacity.
                switchView.setChecked(true);
            } else {
                // The 1.0f forces float division, so progress 30 of max 100 gives 0.3.
                shadowSetting.handler.setShadowOpacity(progress * 1.0f / this.seekBar.getMax());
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
