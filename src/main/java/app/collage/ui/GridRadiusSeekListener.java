/*
 * Drives the photo grid radius from a seek bar: progress goes to the sticker view as a fraction of
 * the bar's maximum, and the view is redrawn.
 */
package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;

class GridRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BackgroundTabFragment fragment;
    final MainActivity activity;

    GridRadiusSeekListener(BackgroundTabFragment fragment, MainActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only changes made by the user apply, so setting progress from code is ignored; progress
        // 50 of max 200 sends 0.25.
        if (b) {
            activity.getStickerView().setPhotoGridRadius(i * 1.0f / seekBar.getMax());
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
