/*
 * Turns the mask shadow on and off from a switch, taking its strength from the shadow seek bar.
 */
package app.collage.ui;

import android.widget.CompoundButton;

import app.minimize.com.seek_bar_compat.SeekBarCompat;

import com.cyrira.lovepip.MainActivity;

/**
 * @details Implements OnCheckedChangeListener
 */
class ShadowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ShadowPageFragment owner;
    final SeekBarCompat compat;
    final MainActivity activity;

    ShadowSwitchListener(ShadowPageFragment inOwner, SeekBarCompat inCompat, MainActivity inActivity) {
        owner = inOwner;
        compat = inCompat;
        activity = inActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Switching on with the bar at 0 first moves it to half (50 of 100), so the shadow is
            // visible.
            if (compat.getProgress() == 0) {
                compat.setProgress(Math.round(0.5f * compat.getMax()));
            }

            activity.getStickerView().setPaintMaskShadow(compat.getProgress() * 1.0f / compat.getMax());
        } else {
            // Switching off only zeroes the shadow and leaves the bar in place, so switching on
            // again restores the earlier strength.
            activity.getStickerView().setPaintMaskShadow(0.0f);
        }
        activity.getStickerView().invalidate();
    }
}
