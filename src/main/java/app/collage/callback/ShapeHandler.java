package app.collage.callback;

/**
 * Shape settings of the selected item, as ShapeSettingView sets and reads them.
 */
public interface ShapeHandler {
    /** Line style index 0..3. */
    void onShapeSelected(int style);

    /** Shape tag (polygon sides, 0, 1, 2, 99, 100). */
    void onShapeStateSelected(int shape);

    /** Rounded-corner ratio 0..1. */
    void onOpacityChanged(float corner);

    /** Star radius 0..1. */
    void onBlurChanged(float radius);

    /** Paper edge pair, each 0..1. */
    void applyShapeOpacity(float width, float height);

    float roundedCornerValue();

    float starRadius();

    float paperRadius();

    float paperRadius2();
}
