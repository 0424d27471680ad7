/*
 * Gates image clicks in the album grid: a click is accepted only while the picker manager says
 * another image can be selected. Selection events themselves are ignored.
 */
package com.cyrira.lovepip;

import android.view.View;

import app.imagepicker.listener.ImageItemListener;

import com.cyrira.imagepicker.model.Image;

class ImageSelectionFilter implements ImageItemListener {

	final ListAlbumActivity listActivity;

	ImageSelectionFilter(ListAlbumActivity activity) {
		this.listActivity = activity;
	}

	@Override
	public boolean onImageClicked(View view, int position, boolean isSelected, Image image) {
		return listActivity.imagePicker.canSelectImage();
	}

	@Override
	public void onImageSelected(Image image) {
		// unused
	}
}
