/*
 * Callbacks a presenter uses to drive the picker screen: loading state, an empty result, fetched
 * images with their folders, captured images, errors and the final selection.
 */
package com.cyrira.imagepicker.ui.imagepicker;

import com.cyrira.imagepicker.model.Image;
import com.cyrira.imagepicker.model.ImageFolder;

import java.util.List;

/**
 * The picker screen as the presenter drives it.
 */
public interface ImagePickerView {

    void showLoading(boolean isLoading);

    void showEmpty();

    void showFetchCompleted(List<Image> images, List<ImageFolder> folders);

    void finishPickImages(List<Image> images);

    void showCapturedImage(List<Image> images);

    void showError(Throwable throwable);
}
