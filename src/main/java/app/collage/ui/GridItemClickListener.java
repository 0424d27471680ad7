/*
 * Passes a tapped grid cell's entry, together with the StickerItem given at construction, to
 * MainActivity.loadStickerItem.
 */
package app.collage.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyrira.lovepip.MainActivity;

import java.util.ArrayList;

import lib.core.model.StickerItem;

/**
 * @details Implements AdapterView.OnItemClickListener
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GridView grid;
    final ArrayList items;
    final StickerItem callback;

    GridItemClickListener(GridView inGridView, ArrayList inItems, StickerItem inCallback) {
        grid = inGridView;
        items = inItems;
        callback = inCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MainActivity activity = (MainActivity) grid.getContext();
        // items must hold a String at each grid position, and the grid's context must be a
        // MainActivity; otherwise a cast throws.
        activity.loadStickerItem((String) items.get(i), callback);
    }
}
