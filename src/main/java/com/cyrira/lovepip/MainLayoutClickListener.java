package com.cyrira.lovepip;

import android.view.View;

/**
 * A click on the bare main layout closes the open toolbar, as the first Back press does.
 */
class MainLayoutClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLayoutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentToolbarId != R.id.defaultToolbar
                && activity.findViewById(activity.currentToolbarId).getVisibility() == View.VISIBLE) {
            activity.showToolbar(activity.currentToolbarId, false);
        }
    }
}
