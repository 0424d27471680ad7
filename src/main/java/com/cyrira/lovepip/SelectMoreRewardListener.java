package com.cyrira.lovepip;

import app.collage.common.ActionCallback;
import app.collage.model.BackgroundItem;

import java.util.ArrayList;

/**
 * Unlocks the next 10 photos of the folder once the reward is earned, and refills the grid.
 */
class SelectMoreRewardListener implements ActionCallback {

    final SelectPhotoActivity activity;
    final int unlockedNumber;
    final ArrayList<BackgroundItem> items;
    final String folder;

    SelectMoreRewardListener(SelectPhotoActivity activity, int unlockedNumber, ArrayList<BackgroundItem> items, String folder) {
        this.activity = activity;
        this.unlockedNumber = unlockedNumber;
        this.items = items;
        this.folder = folder;
    }

    @Override
    public void onAction() {
        // Capped at the folder size: 25 unlocked of 30 stores 30.
        activity.settings.putInt(folder, Math.min(unlockedNumber + 10, items.size()));
        activity.settings.applyChanges();
        activity.loadPhotoGrid(folder);
    }
}
