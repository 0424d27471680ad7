/*
 * Image callbacks: a selection report, and a click report that carries view, position and
 * selection state and returns a boolean.
 */
package app.imagepicker.listener;

import android.view.View;

import com.cyrira.imagepicker.model.Image;

/**
 * fragment 图片事件Listener接口
 *
 */
public interface ImageItemListener {
    void onImageSelected(Image image);

    boolean onImageClicked(View view, int position, boolean isSelected, Image image);
}
