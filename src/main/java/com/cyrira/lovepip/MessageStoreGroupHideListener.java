/*
 * Hides the message store group on click by passing its id and false to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class MessageStoreGroupHideListener implements View.OnClickListener {

    final MainActivity activity;

    MessageStoreGroupHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.message_store_group, false);
    }
}
