/*
 * Shows a list of strings in a RecyclerView through a FilterBinder, which makes each cell and
 * fills it with the string at its position. The nested Holder is also the holder type of the
 * colour, colour picker and device font adapters.
 */
package app.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.collage.model.FilterBinder;

/**
 * A list of strings whose cells the binder makes and fills.
 */
public class DownloadMoreAdapter extends RecyclerView.Adapter<DownloadMoreAdapter.Holder> {
    private final List<String> items;
    private final FilterBinder binder;

    public DownloadMoreAdapter(List<String> items, FilterBinder binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every cell has the one layout the binder makes.
        return new Holder(binder.createView());
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        binder.bindView(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Holds one cell made by a binder. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
