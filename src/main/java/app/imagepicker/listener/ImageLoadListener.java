/*
 * Result callback for image loading: receives the loaded images and their folders on success, or
 * the Throwable on failure.
 */
package app.imagepicker.listener;

import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * 图片加载Loader Listener接口
 *
 */
public interface ImageLoadListener {

    void onLoaded(List<Image> imageList, List<ImageFolder> folderList);

    void onError(Throwable throwable);
}
