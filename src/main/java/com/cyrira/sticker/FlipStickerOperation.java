/*
 * Does nothing on press or drag; on release it asks the sticker view to flip its current sticker,
 * passing 1 as the flip argument.
 */
package com.cyrira.sticker;

import android.view.MotionEvent;

public class FlipStickerOperation implements StickerTouchListener {

	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		stickerView.flipCurrentSticker(1);
	}
}
