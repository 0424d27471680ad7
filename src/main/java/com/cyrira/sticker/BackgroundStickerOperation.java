/*
 * Ignores press and drag; on release it prints a trace line to standard output and asks the
 * sticker view to select its current sticker.
 */
package com.cyrira.sticker;

import android.view.MotionEvent;

public class BackgroundStickerOperation implements StickerTouchListener {

	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		System.out.println("onChangeBackgroundSticker");
		stickerView.selectCurrentSticker();
	}
}
