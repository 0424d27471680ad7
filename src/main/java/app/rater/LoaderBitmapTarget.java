/*
 * Glide target that fetches the BitmapCallback from its ImageLoadTask when the bitmap arrives and
 * forwards the bitmap to it, doing nothing if that callback is null.
 */
package app.rater;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

class LoaderBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageLoadTask loader;

    LoaderBitmapTarget(ImageLoadTask loader) {
        this.loader = loader;
    }

    @Override public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        ImageDownloadTask.BitmapCallback cb = loader.callback;
        if (cb != null) {
            cb.onBitmapReady(bitmap);
        }
    }
}
