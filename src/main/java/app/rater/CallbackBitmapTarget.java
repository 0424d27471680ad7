package app.rater;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

final class CallbackBitmapTarget extends com.bumptech.glide.f.a.f<Bitmap> {
    final ImageDownloadTask.BitmapCallback callback;

    CallbackBitmapTarget(ImageDownloadTask.BitmapCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the loaded bitmap straight to the callback. With a null callback, the bitmap is
     * dropped.
     */
    @Override public void a(Bitmap bitmap, com.bumptech.glide.f.b.d<? super Bitmap> transition) {
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
