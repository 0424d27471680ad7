/*
 * Binds each color cell of the stroke color list. The sentinel 9999 becomes the color-picker
 * button, and every other value is painted as a swatch; both get a StrokeColorClickListener
 * holding the value. fixedParams receives the caller's square size and lineParams its half-width
 * size.
 */
package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.collage.callbacks.ColorOptionBinder;

import com.cyrira.lovepip.R;

class StrokeColorViewFactory implements ColorOptionBinder {
    final StrokeSettingView strokeView;
    final LinearLayout.LayoutParams fixedParams;
    final LinearLayout.LayoutParams lineParams;
    final SwitchCompat strokeSwitch;

    StrokeColorViewFactory(StrokeSettingView strokeView, LinearLayout.LayoutParams params, LinearLayout.LayoutParams paramsFix, SwitchCompat checkbox) {
        this.strokeView = strokeView;
        this.fixedParams = params;
        this.lineParams = paramsFix;
        this.strokeSwitch = checkbox;
    }

    @Override
    public void bindView(View v, int c) {
        ImageButton image = (ImageButton) v;

        // StrokeSettingView inserts 9999 at the front of the color list so that the picker cell
        // comes first.
        if (c == 9999) { // color picker entry
            image.setBackgroundResource(R.drawable.ic_colorize);
            image.setLayoutParams(fixedParams);
        } else {
            image.setBackgroundColor(c);
            image.setLayoutParams(lineParams);
        }

        // A new listener is made on every bind, so a recycled view always carries the color it
        // shows now.
        v.setOnClickListener(new StrokeColorClickListener(this, c));
    }

    @Override
    public View createView() {
        return new ImageButton(strokeView.getContext());
    }
}
