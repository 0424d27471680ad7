/*
 * Reacts when the picker reports its images. It refreshes the album toolbar title on the UI
 * thread. In single-select mode, when at least one image was reported, it finishes picking at
 * once.
 */
package com.cyrira.lovepip;

import app.imagepicker.listener.ImagesListener;

import com.cyrira.imagepicker.model.Image;

import java.util.List;

class ImageSelectListener implements ImagesListener {

	final ListAlbumActivity albumActivity;

	ImageSelectListener(ListAlbumActivity activity) {
		this.albumActivity = activity;
	}

	@Override
	public void onImagesReady(final List<Image> list) {

		// The Thread only serves as a Runnable here: runOnUiThread runs its run method on the UI
		// thread and never starts it.
		albumActivity.runOnUiThread(new Thread(new UpdateTitleRunnable(this)));

		if (!albumActivity.config.isMultipleMode() && !list.isEmpty()) {
			albumActivity.loadSelectedImages();
		}
	}
}
