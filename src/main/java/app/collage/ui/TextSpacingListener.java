/*
 * Forwards seek bar moves made by the user to the sticker view's text spacing; touch start and
 * stop events are ignored.
 */
package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;

/**
 * Applies text spacing from a seek bar to the object returned by getStickerView().
 */
class TextSpacingListener implements SeekBar.OnSeekBarChangeListener {
    final TextStylePageFragment fragment;
    final MainActivity activity;

    TextSpacingListener(TextStylePageFragment textStylePageFragment, MainActivity mainActivity) {
        this.fragment = textStylePageFragment;
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only changes made by the user pass this check, so setProgress calls from code leave the
        // spacing untouched.
        if (z) {
            // The raw progress, from 0 to the bar's max, is used as the spacing.
            this.activity.getStickerView().setTextSpacing(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
