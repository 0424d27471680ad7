/*
 * Handles the color picker's OK press by passing the last selected color to the stroke handler. It
 * reaches that handler through the owning StrokeColorClickListener and its StrokeSettingView.
 */
package com.cyrira.components;

import android.content.DialogInterface;

import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.builder.ColorPickerClickListener;

import java.util.Random;

class ColorPickOkListener implements ColorPickerClickListener {
    final StrokeColorClickListener option;

    ColorPickOkListener(StrokeColorClickListener option) {
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
         option.owner.strokeView.handler.setStrokeColor(lastSelectedColor);
        // nextInt(92) returns 0 to 91, so this branch runs on about one confirmation in 92. The
        // cast needs the stroke view's context to be a BaseActivity.
        if (new Random().nextInt(92) == 2)   {
            ((BaseActivity)option.owner.strokeView.getContext()).retryReward(false);
        }
    }
}
