package com.cyrira.lovepip;

import android.view.View;

/**
 * The featured games button of the photo screen.
 */
class SelectPhotoFeaturedGamesClickListener implements View.OnClickListener {

    final SelectPhotoActivity activity;

    SelectPhotoFeaturedGamesClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeaturedGames();
    }
}
