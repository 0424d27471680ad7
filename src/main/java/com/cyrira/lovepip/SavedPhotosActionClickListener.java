/*
 * Lets a control on the saved photos screen open the featured games view; the clicked view itself
 * is ignored.
 */
package com.cyrira.lovepip;

import android.view.View;

/**
 * Forwards the click to showFeaturedGames.
 */
class SavedPhotosActionClickListener implements View.OnClickListener {

    final SavedPhotosActivity activity;

    SavedPhotosActionClickListener(SavedPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeaturedGames();
    }
}
