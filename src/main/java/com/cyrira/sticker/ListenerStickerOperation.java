/*
 * Passes touch down to the sticker view's own down handling, ignores drag, and on release reports
 * the view's current sticker to its operation listener when one is set.
 */
package com.cyrira.sticker;

import android.view.MotionEvent;

public class ListenerStickerOperation implements StickerTouchListener {
	@Override
	public void onStickerDown(StickerView stickerView, MotionEvent event) {
		stickerView.handleTouchDown(event);
	}

	@Override
	public void onStickerMove(StickerView stickerView, MotionEvent event) {
	}

	@Override
	public void onStickerUp(StickerView stickerView, MotionEvent event) {
		if(stickerView.getOnStickerOperationListener() != null)
			stickerView.getOnStickerOperationListener().onStickerSelected(stickerView.getCurrentSticker());
	}
}
