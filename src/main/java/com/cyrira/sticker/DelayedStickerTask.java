/*
 * Captures a view, a sticker and an index and, when run, passes the sticker and index to the
 * view's attachSticker method.
 */
package com.cyrira.sticker;

class DelayedStickerTask implements Runnable{
    final StickerView view;
    final Sticker sticker;
    final int index;

    DelayedStickerTask(StickerView view, Sticker sticker, int index) {
        this.view = view;
        this.sticker = sticker;
        this.index = index;
    }

    @Override
    public void run() {
        view.attachSticker(sticker, index);
    }
}
