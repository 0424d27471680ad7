/*
 * Reward callback for one category. On action it raises the stored unlock count under the category
 * key by downloadCount, saves it, hides the lock if the category was locked, and shows the
 * category's pictures.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.widget.ImageView;

import app.collage.common.ActionCallback;
import app.collage.model.BackgroundItem;
import app.collage.util.Category;

import java.util.ArrayList;

/**
 * Unlocks the offered items of a category once the reward is earned, then shows the category.
 */
class SelectCategoryMoreRewardCallback implements ActionCallback {

    final SelectCategoryPhotoActivity activity;
    final Category category;
    final int downloadCount;
    final ArrayList<BackgroundItem> items;
    final boolean isLocked;
    final ImageView lock;

    SelectCategoryMoreRewardCallback(SelectCategoryPhotoActivity activity, Category category, int downloadCount,
                                     ArrayList<BackgroundItem> items, boolean isLocked, ImageView lock) {
        this.activity = activity;
        this.category = category;
        this.downloadCount = downloadCount;
        this.items = items;
        this.isLocked = isLocked;
        this.lock = lock;
    }

    @Override
    public void onAction() {
        // An integer resource named like the category key must exist, since getIdentifier returns
        // 0 otherwise and getInteger then throws.
        int alwaysUnlockCount = activity.getResources().getInteger(
                activity.getResources().getIdentifier(category.key, "integer", activity.getPackageName()));
        // The stored count never starts below the always-unlocked number: stored 5 with 8 always
        // unlocked starts from 8.
        int unlockedNumber = Math.max(activity.settings.getInt(category.key), alwaysUnlockCount);
        // Capped at the item count: 10 unlocked of 15 with 10 offered stores 15.
        activity.settings.putInt(category.key, Math.min(unlockedNumber + downloadCount, items.size()));
        activity.settings.applyChanges();
        // lock is only dereferenced when isLocked is true.
        if (isLocked) lock.setVisibility(View.GONE);
        activity.showCategoryPhotos(category);
    }
}
