/*
 * Shows a list of integers, colours or drawable ids, in a RecyclerView by handing each cell to a
 * ColorOptionBinder: the binder makes the cell view once per holder and fills it again for every
 * position that holder is reused for.
 */
package app.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import app.collage.callbacks.ColorOptionBinder;

/**
 * A list of colours or drawable ids whose cells the binder makes and fills.
 */
public class ColorAdapter extends RecyclerView.Adapter<DownloadMoreAdapter.Holder> {
    private final List<Integer> values;
    private final ColorOptionBinder binder;

    public ColorAdapter(List<Integer> values, ColorOptionBinder binder) {
        this.values = values;
        this.binder = binder;
    }

    @Override
    public DownloadMoreAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadMoreAdapter.Holder(binder.createView());
    }

    @Override
    public void onBindViewHolder(DownloadMoreAdapter.Holder holder, int position) {
        // Cells are reused, so bindView runs again with the value of each new position.
        binder.bindView(holder.itemView, values.get(position));
    }

    @Override
    public int getItemCount() {
        return values.size();
    }
}
