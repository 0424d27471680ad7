/*
 * Callback that receives a finished list of Image objects.
 */
package app.imagepicker.listener;

import com.cyrira.imagepicker.model.Image;

import java.util.List;

/**
 * Images listener接口
 *
 */
public interface ImagesListener {

    void onImagesReady(List<Image> images);
}
