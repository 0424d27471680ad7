/*
 * The expected order is attachView, then loadImages, which shows the loading state and starts the
 * loader. The loader's callbacks come from its worker thread; they are posted through a
 * main-looper Handler and dropped if the view has been detached by the time they run. abortLoad
 * cancels the loader's latest task. finishPickImages and finishCaptureImage call the view
 * directly, so they need it attached.
 */
package com.cyrira.imagepicker.ui.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.imagepicker.listener.ImageLoadListener;
import app.imagepicker.util.ImageUtils;

import com.cyrira.imagepicker.model.Config;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the loader for the picker screen and reports the results to it on the main thread.
 */
public class ImagePickerPresenter {

    private final ImageFileLoader imageLoader;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImagePickerView view;

    public ImagePickerPresenter(ImageFileLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void attachView(ImagePickerView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void abortLoad() {
        imageLoader.abortLoadImages();
    }

    public void loadImages(boolean isFolderMode) {
        // With no view attached, nothing is loaded and no loading state is shown.
        if (view == null) {
            return;
        }
        view.showLoading(true);
        imageLoader.loadDeviceImages(isFolderMode, new ImageLoadListener() {
            @Override
            public void onLoaded(final List<Image> images, final List<ImageFolder> folders) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because the view may be detached
                        // between the post and the run.
                        if (view == null) {
                            return;
                        }
                        view.showLoading(false);
                        // An empty image list shows the empty state instead of results, in folder
                        // mode too.
                        if (images.isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.showFetchCompleted(images, folders);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        view.showLoading(false);
                        view.showError(throwable);
                    }
                });
            }
        });
    }

    public void finishPickImages(List<Image> images) {
        // The view gets a shallow copy, so later changes to the caller's list do not reach it.
        view.finishPickImages(new ArrayList<>(images));
    }

    /**
     * Turns the camera result's content uri into a file path and hands it to the view.
     */
    public void finishCaptureImage(Context context, Intent data, Config config) {
        // A missing Intent or uri ends in the same error as a lookup that finds no path.
        Uri uri = data != null ? data.getData() : null;
        String path = null;
        if (uri != null) {
            // Asks the content resolver for the DATA column of the uri and reads only the first
            // row.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // A null cursor, an empty cursor or a null DATA value all end here as an error.
        if (path == null) {
            view.showError(new NullPointerException("No captured image"));
            return;
        }
        view.showCapturedImage(ImageUtils.createImageList(path));
    }
}
