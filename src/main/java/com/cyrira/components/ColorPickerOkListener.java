/*
 * Applies the colour chosen with the picker's OK button to the shadow through the settings view's
 * handler.
 */
package com.cyrira.components;

import android.content.DialogInterface;

import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import java.util.Random;

class ColorPickerOkListener implements ColorPickerClickListener {
    final ShadowColorClickListener parent;

    ColorPickerOkListener(ShadowColorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // The chain runs from the click listener to its adapter and then to the settings view.
        parent.parent.shadowSetting.handler.setShadowColor(selectedColor);
        // nextInt(88) gives 0 to 87, so this fires on about 1 in 88 confirmations.
        if (new Random().nextInt(88) == 2)
            ((BaseActivity) parent.parent.shadowSetting.getContext()).retryReward(false);
    }
}
