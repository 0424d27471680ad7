/*
 * Forwards the back button's click to DetailActivity.showPrevious, which wraps from the first
 * image to the last.
 */
package com.cyrira.lovepip;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final DetailActivity activity;

    PreviousClickListener(DetailActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPrevious();
    }
}
