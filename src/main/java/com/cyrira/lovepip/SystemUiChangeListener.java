/*
 * Each time the system bars' visibility changes, hides them again by calling hideSystemUi.
 */
package com.cyrira.lovepip;

import android.view.View;

class SystemUiChangeListener implements View.OnSystemUiVisibilityChangeListener {

    final MainActivity activity;

    SystemUiChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        activity.hideSystemUi();
    }
}
