package app.collage.callbacks;

import android.graphics.drawable.NinePatchDrawable;

/**
 * Sets or clears the nine-patch frame of the selected item.
 */
public interface FrameHandler {
    void clearFrame();

    void setFrame(NinePatchDrawable frame);
}
