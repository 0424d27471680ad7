/*
 * Applies shadow strength only when the user releases the bar, as progress divided by max, then
 * redraws the canvas.
 */
package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;

/**
 * @details Implements SeekBar.OnSeekBarChangeListener
 */
class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ShadowPageFragment owner;
    final MainActivity activity;

    ShadowSeekListener(ShadowPageFragment inOwner, MainActivity mainActivity) {
        owner = inOwner;
        activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Multiplying by 1.0f forces float division; integer division would give 0 for every
        // position below max. For example, 30 of 100 gives 0.3.
        activity.getStickerView().setPaintMaskShadow(seekBar.getProgress() * 1.0f / seekBar.getMax());
        activity.getStickerView().invalidate();
    }
}
