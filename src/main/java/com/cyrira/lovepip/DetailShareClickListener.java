/*
 * Click handler that hands each tap straight to DetailActivity.shareImage and keeps no state of
 * its own.
 */
package com.cyrira.lovepip;

import android.view.View;

class DetailShareClickListener implements View.OnClickListener {
	final DetailActivity activity;

	DetailShareClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareImage();
	}
}
