/*
 * Forwards the user's seek bar moves to the sticker setting view's handler as raw progress.
 * Changes made from code, where fromUser is false, are ignored, so setting the bar
 * programmatically does not feed back into the handler.
 */
package com.cyrira.components;

import android.widget.SeekBar;

class StickerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StickerSettingView settingView;

    StickerSeekListener(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            this.settingView.settingHandler.onValueChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
