/*
 * DoneCallback that loadImage hands to ImageDownloadTask. When the download reports done, onDone
 * loads the original URL through Glide with default caching, and LoaderBitmapTarget reads this
 * object's callback field to deliver the bitmap.
 */
package app.rater;

import android.content.Context;
import android.graphics.Bitmap;

import com.cyrira.lovepip.ImageDownloadTask;

final class ImageLoadTask implements ImageDownloadTask.DoneCallback {
    final Context context;
    final String url;
    final ImageDownloadTask.BitmapCallback callback;

    ImageLoadTask(Context context, String url, ImageDownloadTask.BitmapCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context)
                .asBitmap();
        requestBuilder.load(url);
        requestBuilder.into(new LoaderBitmapTarget(this));
    }
}
