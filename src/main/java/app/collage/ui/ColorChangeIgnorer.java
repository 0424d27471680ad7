/*
 * Listener for live colour changes in the picker dialog; it ignores them, so only the OK button
 * applies a colour.
 */
package app.collage.ui;

class ColorChangeIgnorer implements com.flask.colorpicker.OnColorSelectedListener {
    final ColorSwatchClickListener parent;

    ColorChangeIgnorer(ColorSwatchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onColorSelected(int i) {

    }
}
