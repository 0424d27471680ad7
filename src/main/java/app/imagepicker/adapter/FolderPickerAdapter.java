/*
 * Shows image folders in a RecyclerView and reports a tapped folder to the FolderListener. setData
 * replaces the adapter's own list and refreshes the grid. On a click, the view holder reads from
 * that same list by adapter position, so the click refers to the data currently shown.
 */
package app.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.imagepicker.listener.FolderListener;

import com.bumptech.glide.Glide;
import com.cyrira.imagepicker.model.ImageFolder;
import com.cyrira.lovepip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of albums: cover (first image), name and image count. A tap opens the album.
 */
public class FolderPickerAdapter extends BaseImageAdapter<FolderPickerAdapter.FolderViewHolder> {

    private final List<ImageFolder> folders = new ArrayList<>();
    private final FolderListener folderListener;

    public FolderPickerAdapter(Context context, FolderListener folderListener) {
        super(context, null);
        this.folderListener = folderListener;
    }

    public void setData(List<ImageFolder> folders) {
        // The caller's list is copied, so later changes to it do not reach the grid until setData
        // is called again.
        this.folders.clear();
        this.folders.addAll(folders);
        notifyDataSetChanged();
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(getInflater().inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        // An empty folder skips the Glide load and leaves the image view as it was.
        if (!folder.getImages().isEmpty()) {
            Glide.with(holder.imageView.getContext()).load(folder.getImages().get(0).getPath()).into(holder.imageView);
        }
        holder.nameView.setText(folder.getFolderName());
        // The count is the size of the folder's image list.
        holder.countView.setText(String.valueOf(folder.getImages().size()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView imageView;
        final TextView nameView;
        final TextView countView;

        FolderViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_folder_thumbnail);
            nameView = itemView.findViewById(R.id.tv_folder_name);
            countView = itemView.findViewById(R.id.tv_photo_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // RecyclerView gives NO_POSITION while an item is being removed or before a data
            // change is laid out; such a tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                folderListener.onFolderSelected(folders.get(position));
            }
        }
    }
}
