/*
 * BaseAdapter that shows each path as one ImageView, reusing views handed back by the list and
 * letting Glide fill them.
 */
package lib.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A grid of square images loaded by Glide from paths, asset URLs or web URLs.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;
    private final AbsListView.LayoutParams cellParams;
    private final int backgroundResId;

    public StickerAdapter(Context context, ArrayList<String> paths, AbsListView.LayoutParams cellParams,
                          int backgroundResId, boolean unused) {
        this.context = context;
        this.paths = paths;
        this.cellParams = cellParams;
        this.backgroundResId = backgroundResId;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view already has its layout params, crop scale type and background from
        // creation, so only the image is reloaded.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setLayoutParams(cellParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A backgroundResId of 0 means no background is set.
            if (backgroundResId != 0) {
                imageView.setBackgroundResource(backgroundResId);
            }
        }
        // Glide loads asynchronously and cancels any earlier request made into the same ImageView,
        // so a late result for an older position can't land in a reused cell.
        Glide.with(context).load(paths.get(position)).into(imageView);
        return imageView;
    }
}
