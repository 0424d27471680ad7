/*
 * Glide target that passes each loaded bitmap to the stored BitmapCallback, skipping the call when
 * the callback is null; loadImage uses it for files found in the cache directory.
 */
package app.rater;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

final class CallbackBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageDownloadTask.BitmapCallback callback;

    CallbackBitmapTarget(ImageDownloadTask.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
