/*
 * Touch handler for a sticker's edit icon: only the release acts, asking the sticker view to start
 * editing text.
 */
package com.cyrira.sticker;

import android.view.MotionEvent;

public class EditIconEvent implements StickerTouchListener {

    @Override
    public void onStickerDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onStickerUp(StickerView stickerView, MotionEvent event) {
        stickerView.requestTextEdit();
    }
}
