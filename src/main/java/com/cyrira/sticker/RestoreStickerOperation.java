/*
 * Ignores press and drag; on release it calls the sticker view's restoreSticker.
 */
package com.cyrira.sticker;

import android.view.MotionEvent;

public class RestoreStickerOperation implements StickerTouchListener {

	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		stickerView.restoreSticker();
	}

}
