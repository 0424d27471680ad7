package com.cyrira.lovepip;

import android.view.View;

/**
 * The featured games button of the detail screen.
 */
class DetailFeaturedGamesClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailFeaturedGamesClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeaturedGames();
    }
}
