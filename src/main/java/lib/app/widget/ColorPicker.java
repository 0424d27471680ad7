package lib.app.widget;

/**
 * Holds the listener type for a picked colour.
 */
public class ColorPicker {
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
