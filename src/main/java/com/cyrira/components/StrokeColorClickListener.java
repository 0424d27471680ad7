/*
 * Handles a tap on one stroke color cell, turning the stroke switch on first in either case. The
 * value 9999 opens a color picker dialog whose listeners report back through this object. Any
 * other value is applied at once as the stroke color, and on about one tap in 92 it also calls
 * retryReward(false) on the BaseActivity.
 */
package com.cyrira.components;

import android.graphics.Color;
import android.view.View;

import com.cyrira.lovepip.BaseActivity;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.Random;

class StrokeColorClickListener implements View.OnClickListener {
    final StrokeColorViewFactory owner;
    final int color;

    StrokeColorClickListener(StrokeColorViewFactory owner, int color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        if (color == 9999) {


            if (!owner.strokeSwitch.isChecked()) {
                owner.strokeSwitch.setChecked(true);
            }

            ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(owner.strokeView.getContext());

            colorPicker.setTitle("Choose color");
            colorPicker.initialColor(Color.GREEN);
            colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            // The picker starts at green with a flower wheel of density 12. The chosen color goes
            // through ColorPickChangeListener and ColorPickOkListener, and cancel does nothing.
            colorPicker.density(12);

            colorPicker.setOnColorSelectedListener(new ColorPickChangeListener(this));

            colorPicker.setPositiveButton("ok", new ColorPickOkListener(this));
            colorPicker.setNegativeButton("cancel", new EmptyDialogClickListener(this));


            colorPicker.build().show();


        } else { // others color

            if (!owner.strokeSwitch.isChecked()) {
                owner.strokeSwitch.setChecked(true);
            }

            owner.strokeView.handler.setStrokeColor(color);

            if (new Random().nextInt(92) == 2)   {
                ((BaseActivity)owner.strokeView.getContext()).retryReward(false);
            }
        }
    }
}
