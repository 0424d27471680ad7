/*
 * Runs after an art-collage reward is earned. It raises the stored unlock count for the outer
 * callback's folder by up to ten items, then reloads the grid backgrounds and logs the reward.
 */
package com.cyrira.lovepip;

import app.collage.common.ActionCallback;

class ArtCollageMoreCallback implements ActionCallback {
    final MainStickerCallback outer;
    final int curStickerNum;

    ArtCollageMoreCallback(MainStickerCallback outer, int curStickerNum) {
        this.outer = outer;
        this.curStickerNum = curStickerNum;
    }

    @Override
    public void onAction() {
        // The count is capped at the list size, so with curStickerNum 20 and 25 items the stored
        // count becomes 25, not 30.
        int unlockCount = Math.min(curStickerNum + 10, outer.activity.collageItems.size());
        outer.activity.settings.putInt(outer.folder, unlockCount);
        outer.activity.settings.applyChanges();

        outer.activity.reloadGridBackgrounds();
        outer.activity.logEvent("video_reward", "type", "art_collage_more");
    }
}
