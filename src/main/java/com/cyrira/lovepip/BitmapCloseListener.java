/*
 * Receives the result of a crop step. A cropped bitmap is wrapped as a drawable sticker, added to
 * the main editor's sticker view, and the view is redrawn. Both outcomes, crop and close, end by
 * calling showToolbar for the blur toolbar with false.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.collage.core.CropListener;

import com.cyrira.sticker.DrawableSticker;

class BitmapCloseListener implements CropListener {

	final MainActivity mainActivity;

	BitmapCloseListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onCropped(final Bitmap bitmap) {
		mainActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(mainActivity.getResources(), bitmap)));
		// invalidate forces a redraw so the new sticker appears at once.
		mainActivity.stickerView.invalidate();
		mainActivity.showToolbar(R.id.blurToolbar, false);
	}

	@Override
	public void onClose() {
		mainActivity.showToolbar(R.id.blurToolbar, false);
	}
}
