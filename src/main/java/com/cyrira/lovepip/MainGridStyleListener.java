/*
 * Applies background choices from the collage colour picker to the grid of the sticker view. The
 * choice can be a solid colour, a bitmap pattern, a single image, or a linear or radial gradient.
 * Each handler sets one grid style and then invalidates the view so it redraws; choosing none
 * leaves the grid unchanged.
 */
package com.cyrira.lovepip;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import app.collage.callbacks.ColorHandler;

class MainGridStyleListener implements ColorHandler {

	final MainActivity mainActivity;

	MainGridStyleListener(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void onColorSelected(final int color) {
		mainActivity.stickerView.setGridBackgroundSolidColor(color);
		mainActivity.stickerView.invalidate();
	}

	@Override
	public void onPatternSelected(final Bitmap bitmap) {
		mainActivity.stickerView.setGridBitmapPattern(new BitmapDrawable(mainActivity.getResources(), bitmap));
		mainActivity.stickerView.invalidate();
	}

	@Override
	public void applyAngledGradient(final boolean isHorizontal, final boolean isVertical, final int[] colors, final float[] offsets, int opacity) {
		// Vertical wins when both flags are set and gives a top-to-bottom gradient. Horizontal
		// alone gives a top-left to bottom-right gradient. With neither flag, only the redraw
		// happens.
		if (isVertical) {
			mainActivity.stickerView.setGridLinearGradient(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		} else if (isHorizontal) {
			mainActivity.stickerView.setGridLinearGradient(GradientDrawable.Orientation.TL_BR, colors);
		}
		mainActivity.stickerView.invalidate();
	}

	@Override
	public void applyGradient(final int[] colors, final float[] offsets) {
		// The radial gradient is built from the colours with the fixed TL_BR orientation.
		mainActivity.stickerView.setGridRadialGradient(GradientDrawable.Orientation.TL_BR, colors);
		mainActivity.stickerView.invalidate();
	}

	@Override
	public void onBitmapSelected(final Bitmap bitmap) {
		mainActivity.stickerView.setGridImage(new BitmapDrawable(mainActivity.getResources(), bitmap));
		mainActivity.stickerView.invalidate();
	}

	@Override
	public void onNoneSelected() {

	}
}
