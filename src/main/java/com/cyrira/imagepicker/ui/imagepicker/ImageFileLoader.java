/*
 * loadDeviceImages submits a query task to a single-thread executor. The task walks the MediaStore
 * cursor and builds Image records. In folder mode it also groups them into ImageFolder objects
 * keyed by bucket name. It reports to the ImageLoadListener from the worker thread.
 * abortLoadImages interrupts the latest task, which checks the interrupt flag between rows and
 * before reporting; an abort seen at those points ends the load with no callback.
 */
package com.cyrira.imagepicker.ui.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.imagepicker.listener.ImageLoadListener;

import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Reads the device's MediaStore images on a worker thread, newest first, optionally grouped by
 * album (bucket).
 */
public class ImageFileLoader {

    /**
     * Each column is found by name with getColumnIndex, so the order in this array does not
     * matter.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    private final Context context;
    /**
     * Created on the first load and then reused, so loads run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor;
    /**
     * Only the most recently submitted task is kept here, so abortLoadImages cancels just that
     * one.
     */
    private Future<?> task;
    private String folderPath;

    public ImageFileLoader(Context context) {
        this.context = context;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void loadDeviceImages(boolean isFolderMode, ImageLoadListener listener) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        task = executor.submit(new ImageLoadRunnable(isFolderMode, listener));
    }

    public void abortLoadImages() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class ImageLoadRunnable implements Runnable {

        private final boolean isFolderMode;
        private final ImageLoadListener listener;

        ImageLoadRunnable(boolean isFolderMode, ImageLoadListener listener) {
            this.isFolderMode = isFolderMode;
            this.listener = listener;
        }

        @Override
        public void run() {
            Cursor cursor;
            try {
                // DATE_ADDED DESC puts the newest images first. A RuntimeException from the query,
                // such as a SecurityException when storage permission is missing, goes to onError.
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            } catch (RuntimeException e) {
                listener.onError(e);
                return;
            }
            // A null cursor is reported as an error, not as an empty list.
            if (cursor == null) {
                listener.onError(new NullPointerException("No MediaStore images"));
                return;
            }

            List<Image> images = new ArrayList<>();
            // LinkedHashMap keeps folders in first-seen order. With the newest-first query, this
            // orders folders by their newest image.
            Map<String, ImageFolder> folders = new LinkedHashMap<>();
            try {
                while (cursor.moveToNext()) {
                    // Checked on every row so an abort can stop a long walk early; the finally
                    // block still closes the cursor.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Rows without a file path are skipped and appear in neither the list nor any
                    // folder.
                    if (path == null) {
                        continue;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    Image image = new Image(id, name, path);
                    images.add(image);

                    if (isFolderMode) {
                        String bucket = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        // Without a bucket name, the parent directory name is used:
                        // /sdcard/DCIM/Camera/a.jpg gives Camera. A path with no parent gives the
                        // empty string.
                        if (bucket == null) {
                            File parent = new File(path).getParentFile();
                            bucket = parent != null ? parent.getName() : "";
                        }
                        ImageFolder folder = folders.get(bucket);
                        if (folder == null) {
                            folder = new ImageFolder(bucket);
                            folders.put(bucket, folder);
                        }
                        // The same Image object goes into both the flat list and its folder.
                        folder.getImages().add(image);
                    }
                }
            } finally {
                cursor.close();
            }
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            // folders is null outside folder mode.
            listener.onLoaded(images, isFolderMode ? new ArrayList<>(folders.values()) : null);
        }
    }
}
