/*
 * Forwards the next button's click to DetailActivity.showNext, which wraps past the last image.
 */
package com.cyrira.lovepip;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final DetailActivity activity;

    NextClickListener(DetailActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showNext();
    }
}
