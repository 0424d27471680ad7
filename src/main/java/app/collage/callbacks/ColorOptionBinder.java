package app.collage.callbacks;

import android.view.View;

/**
 * Makes and fills the cells of a list of colours or drawable ids.
 */
public interface ColorOptionBinder {
    View createView();

    void bindView(View view, int value);
}
