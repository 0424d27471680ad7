package com.cyrira.lovepip;

import android.view.View;

/**
 * The featured games button of the detail screen.
 */
class DetailCloseClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailCloseClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeaturedGames();
    }
}
