package com.cyrira.lovepip;

import android.widget.SeekBar;

/**
 * The opacity bar of the image toolbar sets the alpha of the current sticker.
 */
class StickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    StickerSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.setStickerOpacity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
