/*
 * Creates and fills the ImageButtons of a colour palette. Two sentinel values are drawn as icons
 * instead of colours. 1000 shows the ic_none icon and 9999 shows ic_colorize. Any other int is
 * painted as the button's background colour. Every bound button gets a ColorSwatchClickListener
 * holding the same value, and that listener gives the sentinels their meaning.
 */
package app.collage.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyrira.lovepip.R;

import app.collage.callbacks.ColorOptionBinder;

class ColorSwatchBinder implements ColorOptionBinder {
    final PaletteFragment palette;
    final LinearLayout.LayoutParams iconParams;
    final LinearLayout.LayoutParams colorParams;

    ColorSwatchBinder(PaletteFragment palette, LinearLayout.LayoutParams iconParams, LinearLayout.LayoutParams colorParams) {
        this.palette = palette;
        this.iconParams = iconParams;
        this.colorParams = colorParams;
    }

    @Override
    public void bindView(View view, int color) {
        ImageButton tv = (ImageButton) view;

        // Any int equal to 1000 or 9999 is always drawn as an icon and never as a colour.
        if(color==9999 || color==1000) {
            if (color==1000) {
                tv.setBackgroundResource(R.drawable.ic_none);
            } else {
                tv.setBackgroundResource(R.drawable.ic_colorize);
            }
            // Icons use iconParams and colours use colorParams. A fresh listener on each bind keeps
            // a reused view tied to its current colour.
            tv.setLayoutParams(iconParams);
        }
        else{
            tv.setBackgroundColor(color);
            tv.setLayoutParams(colorParams);
        }

        view.setOnClickListener(new ColorSwatchClickListener(this, color));
    }

    @Override
    public  View createView() {
        // The button is created bare with the palette's context; background and size are set later
        // in bindView.
        return new ImageButton(palette.getContext());
    }
}
