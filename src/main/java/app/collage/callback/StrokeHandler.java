package app.collage.callback;

/**
 * Stroke settings of the selected item: on/off, width, border style and colour.
 */
public interface StrokeHandler {
    void applyStrokeToggle(boolean enabled);

    void setStrokeWidth(float width);

    void setStrokeStyle(int style);

    void setStrokeColor(int color);
}
