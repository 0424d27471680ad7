package app.collage.callback;

/**
 * Shape settings of the selected item, as ShapeSettingView sets and reads them.
 */
public interface ShapeHandler {
    /** Line style index 0..3. */
    void onLineStyleSelected(int style);

    /** Shape tag (polygon sides, 0, 1, 2, 99, 100). */
    void onShapeStateSelected(int shape);

    /** Rounded-corner ratio 0..1. */
    void onCornerRatioChanged(float corner);

    /** Star radius 0..1. */
    void onStarRadiusChanged(float radius);

    /** Paper edge pair, each 0..1. */
    void onPaperSizeChanged(float width, float height);

    float roundedCornerValue();

    float starRadius();

    float paperWidth();

    float paperHeight();
}
