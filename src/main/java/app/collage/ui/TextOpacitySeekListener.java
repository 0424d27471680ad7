/*
 * Passes changes on the opacity seek bar to the activity's sticker opacity as they happen, with no
 * work on touch start or stop.
 */
package app.collage.ui;

import android.widget.SeekBar;

import com.cyrira.lovepip.MainActivity;

class TextOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Holds the last progress set by the user, starting at 0.
     */
    int progress;
    final MainActivity activity;
    final TextStylePageFragment owner;

    TextOpacitySeekListener(TextStylePageFragment owner, MainActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.progress = 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // Only changes made by the user are passed on, so setting the bar from code does not write
        // an opacity back to the sticker.
        if (fromUser) {
            this.progress = newProgress;
            activity.setStickerOpacity(this.progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
