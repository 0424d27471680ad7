package com.cyrira.components;

import com.flask.colorpicker.g;

class ColorPickerChangeListener implements g {
    final ShadowColorClickListener parent;

    ColorPickerChangeListener(ShadowColorClickListener parent) {
        this.parent = parent;
    }

    /**
     * Does nothing, so picker changes reach the shadow only when OK is pressed.
     */
    @Override
    public void a(int newColor) {

    }
}
