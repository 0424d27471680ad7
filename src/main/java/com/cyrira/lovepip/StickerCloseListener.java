/*
 * Dialog callback for MainActivity: closing calls restoreDrawable on the background sticker, while
 * applying leaves the sticker unchanged.
 */
package com.cyrira.lovepip;

import lib.common.callback.DialogCallback;

class StickerCloseListener implements DialogCallback {
	final MainActivity activity;

	StickerCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.stickerView.getBackgroundSticker().restoreDrawable();
	}

	@Override
	public void onApply() {

	}
}
