/*
 * Shows colour swatches as plain views built here rather than by a binder, and reports the colour
 * of a tapped swatch to the listener set through setOnColorPickerClickListener. Each swatch gets
 * its background at bind time, and its click handler reads the listener field only when tapped, so
 * a listener set later still applies to cells already on screen.
 */
package app.collage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lib.app.widget.ColorPicker;

/**
 * A row of colour swatches; tapping one reports its colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<DownloadMoreAdapter.Holder> {
    private final Context context;
    private final ArrayList<Integer> colors;
    private ColorPicker.OnColorChangedListener listener;

    public ColorPickerAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setOnColorPickerClickListener(ColorPicker.OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadMoreAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is 40 dp in pixels, truncated. At density 2.0 it gives 80 px, with margins of 10 px
        // on each side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new DownloadMoreAdapter.Holder(swatch);
    }

    @Override
    public void onBindViewHolder(DownloadMoreAdapter.Holder holder, int position) {
        final int color = colors.get(position);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any tap, because a null listener throws here.
                listener.onColorChanged(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
