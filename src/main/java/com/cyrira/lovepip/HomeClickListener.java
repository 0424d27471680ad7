/*
 * Click handler that asks the home screen to show its featured games, whichever view was tapped.
 */
package com.cyrira.lovepip;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

	final HomeActivity activity;

	HomeClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showFeaturedGames();
	}
}
