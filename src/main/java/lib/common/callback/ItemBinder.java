package lib.common.callback;

import android.view.View;

import app.collage.model.BackgroundItem;

/**
 * Makes and fills the cells of a list of BackgroundItems.
 */
public interface ItemBinder {
    View createView();

    void bindView(View view, BackgroundItem item);
}
