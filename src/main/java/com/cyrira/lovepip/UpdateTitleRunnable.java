/*
 * Runnable run on the UI thread that refreshes the album screen's toolbar through the listener
 * that created it.
 */
package com.cyrira.lovepip;

class UpdateTitleRunnable implements Runnable {

	final ImageSelectListener owner;

	UpdateTitleRunnable(ImageSelectListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.albumActivity.refreshToolbar();
	}
}
