/*
 * Drives the photo grid distance from a seek bar: progress goes to the sticker view as a fraction
 * of the bar's maximum, and the view is redrawn.
 */
package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;

class GridDistanceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BackgroundTabFragment fragment;
    final MainActivity activity;

    GridDistanceSeekListener(BackgroundTabFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only changes made by the user apply, so setting progress from code is ignored; progress
        // 30 of max 100 sends 0.3.
        if (b) {
            activity.getStickerView().setPhotoGridDistance(i * 1.0f / seekBar.getMax());
            activity.getStickerView().invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
