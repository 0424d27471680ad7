/*
 * Shows FontFiles.Entry records, each a path and a display name, in a RecyclerView. A
 * FontFileBinder makes each cell and fills it with the entry at its position, and the cells use
 * DownloadMoreAdapter's holder type.
 */
package app.collage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import app.collage.callback.FontFileBinder;
import app.collage.font.FontFiles;

/**
 * The list of font files found on the device.
 */
public class FontFileAdapter extends RecyclerView.Adapter<DownloadMoreAdapter.Holder> {
    private final List<FontFiles.Entry> fonts;
    private final FontFileBinder binder;

    public FontFileAdapter(List<FontFiles.Entry> fonts, FontFileBinder binder) {
        this.fonts = fonts;
        this.binder = binder;
    }

    @Override
    public DownloadMoreAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadMoreAdapter.Holder(binder.createFontFileView());
    }

    @Override
    public void onBindViewHolder(DownloadMoreAdapter.Holder holder, int position) {
        // A reused cell gets the entry of its new position, so the binder fills it again each
        // time.
        binder.bindFontFile(holder.itemView, fonts.get(position));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
