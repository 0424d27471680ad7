package com.cyrira.lovepip;

import android.view.View;

/**
 * The home button of the detail screen.
 */
class DetailHomeClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailHomeClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goHome();
    }
}
