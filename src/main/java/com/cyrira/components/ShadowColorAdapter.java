/*
 * Binds the shadow colour row: createView makes a bare ImageButton for each entry, and bindView
 * styles it as a swatch or as the picker icon and then attaches a ShadowColorClickListener that
 * carries that colour.
 */
package com.cyrira.components;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.collage.callbacks.ColorOptionBinder;
import com.cyrira.lovepip.R;

class ShadowColorAdapter implements ColorOptionBinder {
    final ShadowSettingView shadowSetting;
    /**
     * Used only for the picker icon entry; colorParams sizes the plain swatches.
     */
    final LinearLayout.LayoutParams iconParams;
    final LinearLayout.LayoutParams colorParams;
    /**
     * The shadow on/off switch; click listeners read it through this adapter so that picking a
     * colour can turn it on.
     */
    final SwitchCompat switchView;

    ShadowColorAdapter(ShadowSettingView view, LinearLayout.LayoutParams icons, LinearLayout.LayoutParams colors, SwitchCompat sw) {
        this.shadowSetting = view;
        this.iconParams = icons;
        this.colorParams = colors;
        this.switchView = sw;
    }

    @Override
    public void bindView(View view, int color) {
        // The cast holds because createView only creates ImageButtons.
        ImageButton btn = (ImageButton) view;
        // 9999 marks the custom color picker entry
        if (color == 9999) {
            btn.setBackgroundResource(R.drawable.ic_colorize);
            btn.setLayoutParams(this.iconParams);
        } else {
            btn.setBackgroundColor(color);
            btn.setLayoutParams(this.colorParams);
        }

        view.setOnClickListener(new ShadowColorClickListener(this, color));
    }

    @Override
    public View createView() {
        return new ImageButton(shadowSetting.getContext());
    }
}
