package com.cyrira.lovepip;

import app.common.callback.DialogCallback;

class StickerCloseListener implements DialogCallback {
	final MainActivity activity;

	StickerCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closing the dialog removes any filter from the background sticker. Opening does nothing.
	 */
	@Override
	public void onClose() {
		activity.stickerView.getBackgroundSticker().clearFilter();
	}

	@Override
	public void onOpen() {

	}
}
