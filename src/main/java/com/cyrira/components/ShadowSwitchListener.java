/*
 * Reacts to the shadow switch: turning it on sets the opacity from the seek bar, and turning it
 * off disables the shadow through the settings handler.
 */
package com.cyrira.components;

import android.widget.CompoundButton;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

class ShadowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SeekBarCompat seekBar;
    final ShadowSettingView shadowSetting;

    ShadowSwitchListener(ShadowSettingView view, SeekBarCompat sk) {
        this.shadowSetting = view;
        this.seekBar = sk;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // A bar at zero would give opacity 0, so the view's initialProgress is restored first.
            if (seekBar.getProgress() == 0)
                seekBar.setProgress(shadowSetting.initialProgress);

            shadowSetting.handler.setShadowOpacity(seekBar.getProgress() * 1.0f / seekBar.getMax());
        } else {
            // The bar's progress stays as it is, for reuse when the switch is turned back on.
            shadowSetting.handler.setShadowEnabled(false);
        }
    }
}
