/*
 * Shows the card toolbar when clicked, passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class CardToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    CardToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.cardToolbar, true);
    }
}
