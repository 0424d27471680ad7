/*
 * RecyclerView adapter that hands both cell creation and cell filling to one ItemBinder, wrapping
 * each made view in DownloadMoreAdapter.Holder.
 */
package common.core.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.collage.adapter.DownloadMoreAdapter;
import app.collage.model.BackgroundItem;
import lib.common.callback.ItemBinder;

/**
 * A list of BackgroundItems whose cells the binder makes and fills.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<DownloadMoreAdapter.Holder> {
    private final ArrayList<BackgroundItem> items;
    private final ItemBinder binder;

    public BackgroundAdapter(ArrayList<BackgroundItem> items, ItemBinder binder) {
        // The list is held by reference, so changes to it show only once the adapter is notified.
        this.items = items;
        this.binder = binder;
    }

    @Override
    public DownloadMoreAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell comes from the same createView call, so viewType is ignored and all cells
        // share one kind of view.
        return new DownloadMoreAdapter.Holder(binder.createView());
    }

    @Override
    public void onBindViewHolder(DownloadMoreAdapter.Holder holder, int position) {
        binder.bindView(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
