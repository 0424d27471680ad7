/*
 * Drives one RecyclerView through one GridLayoutManager, swapping between a folder adapter and an
 * image adapter; which adapter is attached decides the column count and the title. setupAdapters
 * has to run before any method that touches the adapters, because they are only created there.
 * Opening an album saves the folder grid's scroll state, and setFolderAdapter restores it on the
 * way back. Selection limits come from Config together with the selected list held by the image
 * adapter.
 */
package com.cyrira.imagepicker.ui.imagepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.imagepicker.adapter.FolderPickerAdapter;
import app.imagepicker.adapter.ImagePickerAdapter;
import app.imagepicker.listener.DialogActionListener;
import app.imagepicker.listener.FolderListener;
import app.imagepicker.listener.ImageItemListener;
import app.imagepicker.listener.ImagesListener;

import com.cyrira.imagepicker.model.Config;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches one RecyclerView between the album grid and an album's image grid, and holds the
 * selection rules.
 */
public class RecyclerViewManager {

    private final Context context;
    private final RecyclerView recyclerView;
    private final Config config;
    private final GridLayoutManager layoutManager;
    /**
     * One of the Configuration.ORIENTATION_* values; only landscape widens the grid.
     */
    private int orientation;

    private ImagePickerAdapter imageAdapter;
    private FolderPickerAdapter folderAdapter;
    /**
     * Scroll state of the folder grid, saved when an album is opened and reapplied each time the
     * folder adapter is attached again.
     */
    private Parcelable foldersState;
    /**
     * Name of the open album, returned by getTitle while images are shown.
     */
    private String title;

    public RecyclerViewManager(RecyclerView recyclerView, Config config, int orientation) {
        this.recyclerView = recyclerView;
        this.config = config;
        this.context = recyclerView.getContext();
        this.orientation = orientation;
        this.layoutManager = new GridLayoutManager(context, spanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    private boolean isShowingFolders() {
        // Before any adapter is attached, folder mode counts as showing folders, so the
        // constructor's first span count already fits the folder grid.
        return config.isFolderMode() && (recyclerView.getAdapter() == null || recyclerView.getAdapter() instanceof FolderPickerAdapter);
    }

    /**
     * Example: landscape with images shown gives 5 columns, while portrait with folders gives 2.
     */
    private int spanCount() {
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isShowingFolders()) {
            return landscape ? 4 : 2;
        }
        return landscape ? 5 : 3;
    }

    public void changeOrientation(int orientation) {
        this.orientation = orientation;
        // The layout manager itself is kept; only its column count changes.
        layoutManager.setSpanCount(spanCount());
    }

    /**
     * Creates both adapters; every other method that uses them must run after this.
     */
    public void setupAdapters(ImageItemListener imageItemListener, FolderListener folderListener) {
        imageAdapter = new ImagePickerAdapter(context, config.isMultipleMode(), imageItemListener);
        folderAdapter = new FolderPickerAdapter(context, folderListener);
    }

    public void setImageSelectedListener(ImagesListener listener) {
        imageAdapter.setImageSelectedListener(listener);
    }

    public boolean canSelectImage() {
        // Single mode always allows a pick. Example: in multiple mode with a max count of 5 and
        // five images already selected, this returns false.
        return !config.isMultipleMode() || imageAdapter.getSelectedImages().size() < config.getMaxCount();
    }

    public void addSelectedImages(List<Image> images) {
        imageAdapter.addSelected(images);
    }

    public List<Image> getSelectedImages() {
        // Returns a copy, so callers that change the list leave the adapter's selection alone.
        return new ArrayList<>(imageAdapter.getSelectedImages());
    }

    public String getTitle() {
        if (isShowingFolders()) {
            return config.getFolderTitle();
        }
        return title;
    }

    public void setFolderAdapter(List<ImageFolder> folders) {
        // A null list keeps the folders already loaded, which handleBack relies on.
        if (folders != null) {
            folderAdapter.setData(folders);
        }
        recyclerView.setAdapter(folderAdapter);
        // Recomputed after setAdapter because isShowingFolders reads the attached adapter.
        layoutManager.setSpanCount(spanCount());
        if (foldersState != null) {
            layoutManager.onRestoreInstanceState(foldersState);
        }
    }

    public void setImageAdapter(List<Image> images, String title) {
        // The state is saved only when leaving the folder grid, so a call made while images are
        // already shown keeps the earlier folder state.
        if (recyclerView.getAdapter() instanceof FolderPickerAdapter) {
            foldersState = layoutManager.onSaveInstanceState();
        }
        this.title = title;
        imageAdapter.setData(images);
        recyclerView.setAdapter(imageAdapter);
        layoutManager.setSpanCount(spanCount());
    }

    /**
     * In an album of the folder mode, back returns to the album grid (confirm); otherwise the
     * listener is told to cancel.
     */
    public void handleBack(DialogActionListener listener) {
        if (config.isFolderMode() && !isShowingFolders()) {
            setFolderAdapter(null);
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
