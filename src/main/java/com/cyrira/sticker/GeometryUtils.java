package com.cyrira.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers of the sticker view: bounding box of corner points, and writing the exported picture.
 */
class GeometryUtils {

    private GeometryUtils() {
    }

    /**
     * The box around the x,y pairs in pts.
     */
    static void pointsToRect(RectF out, float[] pts) {
        out.set(pts[0], pts[1], pts[0], pts[1]);
        for (int i = 2; i + 1 < pts.length; i += 2) {
            out.union(pts[i], pts[i + 1]);
        }
    }

    /**
     * PNG for a .png name, JPEG otherwise. A write failure comes out as IllegalStateException.
     */
    static void saveBitmapToFile(File file, Bitmap bitmap) {
        Bitmap.CompressFormat format = file.getName().toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    /**
     * Lets the media scanner add the file to the gallery.
     */
    static void notifyGallery(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
