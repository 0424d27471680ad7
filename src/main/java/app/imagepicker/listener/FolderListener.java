/*
 * Callback invoked with the ImageFolder the user picked.
 */
package app.imagepicker.listener;

import com.cyrira.imagepicker.model.ImageFolder;

/**
 * fragment 目录事件Listener接口
 *
 */
public interface FolderListener {
    void onFolderSelected(ImageFolder imageFolder);
}
