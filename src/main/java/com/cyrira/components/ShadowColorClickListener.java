/*
 * Handles a tap on a shadow colour entry. It checks the shadow switch first. It then either
 * applies the fixed colour directly or opens a picker dialog whose OK listener applies the chosen
 * colour. It reaches the switch and the settings view through the adapter that created it.
 */
package com.cyrira.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.Random;

class ShadowColorClickListener implements View.OnClickListener {
    final ShadowColorAdapter parent;
    final int color;

    ShadowColorClickListener(ShadowColorAdapter parent, int color) {
        this.parent = parent;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        // 9999 is the custom-picker entry set up in ShadowColorAdapter; any other value is the
        // color itself.
        if (color == 9999) {
            // The switch is checked only when it is unchecked, so a switch that is already on is
            // left untouched.
            if (!parent.switchView.isChecked()) {
                parent.switchView.setChecked(true);
            }

            Context context = parent.shadowSetting.getContext();
            ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(context);
            builder.setTitle("Choose color");
            // The picker opens on green with a flower wheel of density 12; OK applies the colour
            // through ColorPickerOkListener, and cancel applies nothing.
            builder.initialColor(Color.GREEN);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            builder.density(12);
            builder.setOnColorSelectedListener(new ColorPickerChangeListener(this));
            builder.setPositiveButton("ok", new ColorPickerOkListener(this));
            builder.setNegativeButton("cancel", new DialogCancelListener(this));
            builder.build().show();
        } else {
            if (!parent.switchView.isChecked()) {
                parent.switchView.setChecked(true);
            }

            parent.shadowSetting.handler.setShadowColor(this.color);
            // About 1 in 88 taps on a fixed colour also call retryReward.
            if (new Random().nextInt(88) == 2)
                ((BaseActivity) parent.shadowSetting.getContext()).retryReward(false);
        }
    }
}
