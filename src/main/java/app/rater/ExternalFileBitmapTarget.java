package app.rater;

import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

/**
 * Glide target that passes the loaded Bitmap to an ImageDownloadTask.BitmapCallback once the
 * resource is ready. If the callback is null, the bitmap is simply ignored.
 */
final class ExternalFileBitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ImageDownloadTask.BitmapCallback callback;

    ExternalFileBitmapTarget(ImageDownloadTask.BitmapCallback imageCallback) {
        super();
        this.callback = imageCallback;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if(callback != null) {
            callback.onBitmapReady(bitmap);
        }
    }
}
