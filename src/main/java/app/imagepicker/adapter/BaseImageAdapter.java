/*
 * Abstract RecyclerView adapter base that keeps a context, a LayoutInflater built once from that
 * context in the constructor, and the owning ImagePickerFragment. Subclasses inflate item views
 * through getInflater and reach the fragment through getFragment instead of creating their own.
 */
package app.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.cyrira.imagepicker.ui.imagepicker.ImagePickerFragment;

/**
 * RecyclerView适配器抽象类
 *
 */
public abstract class BaseImageAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final Context context;
    private final LayoutInflater inflater;
    private final ImagePickerFragment fragment;

    public BaseImageAdapter(Context context, ImagePickerFragment imagePickerFragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = imagePickerFragment;
    }

    public ImagePickerFragment getFragment() {
        return fragment;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
