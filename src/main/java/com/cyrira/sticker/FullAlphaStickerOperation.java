package com.cyrira.sticker;

public class FullAlphaStickerOperation extends AlphaStickerOperation {

	/**
	 * This value is handed to Sticker.setAlpha on every touch release.
	 */
	@Override
	protected int getAlpha() {
		return 1;
	}
}
