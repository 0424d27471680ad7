/*
 * Turns the selected shape sticker's shadow on or off from the shadow switch, using the seek bar
 * beside it for the shadow strength.
 */
package app.collage.ui;

import android.widget.CompoundButton;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.sticker.ShapeSticker;

class ShapeShadowSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SeekBarCompat seekBar;
    final MainActivity activity;
    final EditorPagerFragment owner;

    ShapeShadowSwitchListener(EditorPagerFragment owner, MainActivity activity, SeekBarCompat seekBarCompat) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.seekBar = seekBarCompat;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean set) {

        if (!(activity.getSelectedSticker() instanceof ShapeSticker)) {
            return;
        }

        ShapeSticker shape = (ShapeSticker) activity.getSelectedSticker();
        if (set) {
            // A bar at zero is first moved to half its maximum, so switching on gives a visible
            // shadow. For example, a maximum of 100 gives a ratio of 0.5.
            if (seekBar.getProgress() == 0) {
                seekBar.setProgress(Math.round(seekBar.getMax() * 0.5f));
            }
            shape.setShadowRatio((float) (seekBar.getProgress() * 1.0 / seekBar.getMax()));
        } else {
            // Switching off stores a ratio of 0 but leaves the bar where it is, ready for the next
            // time the switch is turned on.
            shape.setShadowRatio(0F);
        }
        activity.getStickerView().invalidate();
    }
}
