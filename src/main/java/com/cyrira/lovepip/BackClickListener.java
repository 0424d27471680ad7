/*
 * Routes a toolbar back click into the album screen's own back handling, so both paths behave the
 * same way.
 */
package com.cyrira.lovepip;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ListAlbumActivity listActivity;

	BackClickListener(ListAlbumActivity activity) {
		this.listActivity = activity;
	}

	@Override
	public void onClick(View v) {
		listActivity.onBackPressed();
	}
}
