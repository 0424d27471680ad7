/*
 * Colour-selection listener registered on the shadow colour picker dialog; the shadow colour
 * itself is applied by ColorPickerOkListener when OK is pressed.
 */
package com.cyrira.components;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorPickerChangeListener implements OnColorSelectedListener {
    final ShadowColorClickListener parent;

    ColorPickerChangeListener(ShadowColorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onColorSelected(int newColor) {

    }
}
