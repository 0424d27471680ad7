/*
 * Runs once the background download-more reward is earned. It raises the folder's stored unlock
 * count by ten from the batch start, capped at the collage item count, and saves it with
 * applyChanges. It then rebuilds the background toolbar so the new items show, and logs the
 * reward.
 */
package com.cyrira.lovepip;

import app.collage.common.ActionCallback;

class BackgroundRewardCallback implements ActionCallback {

    final BackgroundCallback owner;
    final int startIndex;
    final String folderName;

    BackgroundRewardCallback(BackgroundCallback handler, int index, String name) {
        this.owner = handler;
        this.startIndex = index;
        this.folderName = name;
    }

    @Override
    public void onAction() {
        int totalIndex = Math.min(this.startIndex+10, this.owner.activity.collageItems.size());
        this.owner.activity.settings.putInt(this.folderName, totalIndex);
        owner.activity.settings.applyChanges();
        owner.activity.setupBackgroundToolbar();
        owner.activity.logEvent("video_reward", "type", "background_more");
    }
}
