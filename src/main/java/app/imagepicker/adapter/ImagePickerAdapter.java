/*
 * Shows one folder's images and tracks which ones are selected, matching images by path and not by
 * object identity. A tap goes through onImageTapped, which first asks the ImageItemListener and
 * then removes, adds or ignores the image. It then redraws the grid so the overlay moves, and
 * tells both listeners. setImageSelectedListener must be called before any change to the
 * selection, because notifySelectionChanged calls that listener without a null check.
 */
package app.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.imagepicker.listener.ImageItemListener;
import app.imagepicker.listener.ImagesListener;

import com.bumptech.glide.Glide;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.lovepip.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of one album's images. It keeps the selection; a tap asks the item listener whether the
 * image may be selected.
 */
public class ImagePickerAdapter extends BaseImageAdapter<ImagePickerAdapter.ImageViewHolder> {

    private final List<Image> images = new ArrayList<>();
    private final List<Image> selectedImages = new ArrayList<>();
    private final boolean multipleMode;
    private final ImageItemListener itemListener;
    private ImagesListener imagesListener;

    public ImagePickerAdapter(Context context, boolean multipleMode, ImageItemListener itemListener) {
        super(context, null);
        this.multipleMode = multipleMode;
        this.itemListener = itemListener;
    }

    public void setData(List<Image> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void setImageSelectedListener(ImagesListener imagesListener) {
        this.imagesListener = imagesListener;
    }

    /**
     * The live list is returned, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Entries are added without a duplicate check, so an image that is already selected can appear
     * twice.
     */
    public void addSelected(List<Image> list) {
        selectedImages.addAll(list);
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    /**
     * Linear search by path; -1 means the image is not selected.
     */
    private int indexOfSelected(Image image) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getPath().equals(image.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void notifySelectionChanged() {
        imagesListener.onImagesReady(selectedImages);
    }

    void onImageTapped(View view, int position) {
        Image image = images.get(position);
        int selectedIndex = indexOfSelected(image);
        boolean isSelected = selectedIndex >= 0;
        // The listener is asked on every tap, even a deselect, but its answer matters only when
        // the image is not yet selected.
        boolean allowed = itemListener.onImageClicked(view, position, isSelected, image);
        if (isSelected) {
            selectedImages.remove(selectedIndex);
        } else if (allowed) {
            // In single mode the new image replaces any earlier choice.
            if (!multipleMode) {
                selectedImages.clear();
            }
            selectedImages.add(image);
        } else {
            // A refused tap returns before any redraw or notification.
            return;
        }
        notifyDataSetChanged();
        itemListener.onImageSelected(image);
        notifySelectionChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(getInflater().inflate(R.layout.imagepicker_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Image image = images.get(position);
        Glide.with(holder.imageView.getContext()).load(image.getPath()).into(holder.imageView);
        // The overlay shows on selected images; on the others it is set to GONE rather than only
        // hidden.
        holder.alphaView.setVisibility(indexOfSelected(image) >= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView imageView;
        final View alphaView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_thumbnail);
            alphaView = itemView.findViewById(R.id.view_alpha);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onImageTapped(v, position);
            }
        }
    }
}
