package app.collage.model;

/**
 * Shadow settings of the selected item: on/off, amount and colour.
 */
public interface ShadowHandler {
    void setShadowEnabled(boolean enabled);

    void setShadowOpacity(float amount);

    void setShadowColor(int color);
}
