/*
 * Runs once the frame download-more reward is earned. It saves min(start + 10, collage item count)
 * as the folder's unlock count, e.g. 15 rising to 25, commits it, and rebuilds the frame toolbar
 * to show the unlocked items. It then logs the reward.
 */
package com.cyrira.lovepip;

import app.collage.common.ActionCallback;

class VideoRewardCallback implements ActionCallback {

    final StickerCallback owner;
    final int startIndex;
    final String folderName;

    VideoRewardCallback(StickerCallback handler, int index, String name) {
        this.owner = handler;
        this.startIndex = index;
        this.folderName = name;
    }

    @Override
    public void onAction() {
        int nextIndex = Math.min(startIndex+10, this.owner.activity.collageItems.size());
        this.owner.activity.settings.putInt(this.folderName, nextIndex);
        this.owner.activity.settings.applyChanges();
        this.owner.activity.setupFrameToolbar();
        this.owner.activity.logEvent("video_reward", "type", "frame_more");
    }
}
