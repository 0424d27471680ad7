package app.rater;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

class LoaderBitmapTarget extends com.bumptech.glide.f.a.f<Bitmap> {
    final ImageLoadTask loader;

    LoaderBitmapTarget(ImageLoadTask loader) {
        this.loader = loader;
    }

    /**
     * Reads the callback from the owning loader when the bitmap arrives. A null callback drops it.
     */
    @Override public void a(Bitmap bitmap, com.bumptech.glide.f.b.d<? super Bitmap> transition) {
        ImageDownloadTask.BitmapCallback cb = loader.callback;
        if (cb != null) {
            cb.onBitmapReady(bitmap);
        }
    }
}
