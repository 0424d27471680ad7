/*
 * Click handler that forwards any tap on its bound view to the category screen's featured games
 * display.
 */
package com.cyrira.lovepip;

import android.view.View;

/**
 * The featured games button of the category screen.
 */
class SelectCategoryFeaturedGamesClickListener implements View.OnClickListener {

    final SelectCategoryPhotoActivity activity;

    SelectCategoryFeaturedGamesClickListener(SelectCategoryPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFeaturedGames();
    }
}
