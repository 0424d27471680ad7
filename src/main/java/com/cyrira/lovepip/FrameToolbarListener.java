/*
 * Click handler that asks MainActivity to show the frame toolbar, passing true to showToolbar.
 */
package com.cyrira.lovepip;

import android.view.View;

class FrameToolbarListener implements View.OnClickListener {
    final MainActivity activity;

    FrameToolbarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showToolbar(R.id.frameToolbar, true);
    }
}
