package com.cyrira.lovepip;

import android.view.View;

import app.rater.AppUtils;

/**
 * Opens the developer's page in the store from the featured games popup.
 */
class MoreGamesClickListener implements View.OnClickListener {

    final BaseActivity activity;

    MoreGamesClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openDeveloperPage(activity, "CyriRa");
    }
}
