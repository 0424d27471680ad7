/*
 * Forwards a folder chosen in the picker to the album screen, which then shows that folder's
 * images with the folder's name as the title.
 */
package com.cyrira.lovepip;

import app.imagepicker.listener.FolderListener;

import com.cyrira.imagepicker.model.ImageFolder;

class AlbumSelectListener implements FolderListener {

	final ListAlbumActivity listActivity;

	AlbumSelectListener(ListAlbumActivity activity) {
		this.listActivity = activity;
	}

	@Override
	public void onFolderSelected(ImageFolder imageFolder) {

		listActivity.showAlbumImages(imageFolder.getImages(), imageFolder.getFolderName());
	}
}
