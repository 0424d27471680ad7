package com.cyrira.sticker;

import android.view.MotionEvent;

/**
 * Alpha is applied once per tap on release; down and move are ignored.
 */
public abstract class AlphaStickerOperation implements StickerTouchListener {
	
	protected abstract int getAlpha();

	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		// The value comes from the subclass and is passed to the current sticker unchanged.
		stickerView.getCurrentSticker().setAlpha(getAlpha());
	}

}
