/*
 * Shows the effect toolbar on click, passing its view id and true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class EffectToolbarClickListener implements View.OnClickListener {

    final MainActivity activity;

    EffectToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showToolbar(R.id.effectToolbar, true);
    }
}
