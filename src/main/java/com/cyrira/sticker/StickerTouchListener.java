/*
 * Callback contract with three hooks, each receiving the StickerView and the raw MotionEvent for
 * press, move and release.
 */
package com.cyrira.sticker;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

public interface StickerTouchListener {
    void onStickerDown(@NonNull StickerView stickerView, @NonNull MotionEvent event);

    void onStickerMove(@NonNull StickerView stickerView, @NonNull MotionEvent event);

    void onStickerUp(@NonNull StickerView stickerView, @NonNull MotionEvent event);
}
