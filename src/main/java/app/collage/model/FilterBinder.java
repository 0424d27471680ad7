package app.collage.model;

import android.view.View;

/**
 * Makes and fills the cells of a list of strings.
 */
public interface FilterBinder {
    View createView();

    void bindView(View view, String item);
}
