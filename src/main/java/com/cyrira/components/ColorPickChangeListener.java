/*
 * Color-picker selection callback tied to one stroke color option; choosing a color takes no
 * action through this listener.
 */
package com.cyrira.components;

class ColorPickChangeListener implements com.flask.colorpicker.OnColorSelectedListener {
    final StrokeColorClickListener owner;

    ColorPickChangeListener(StrokeColorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int selectedColor) {

    }
}
