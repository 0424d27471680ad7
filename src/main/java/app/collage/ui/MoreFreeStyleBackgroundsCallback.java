/*
 * Runs after the download-more action. It moves the saved "FreeStyleBg" index ten past the
 * window's start, capped at the list size, then saves it and rebuilds the backgrounds so the next
 * window begins there.
 */
package app.collage.ui;

import app.collage.common.ActionCallback;

class MoreFreeStyleBackgroundsCallback implements ActionCallback {
    final BackgroundSelectCallback owner;
    final int startIndex;

    MoreFreeStyleBackgroundsCallback(BackgroundSelectCallback owner, int startIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
    }

    @Override
    public void onAction() {
        // For example, a start of 5 with 12 items stores min(15, 12) = 12.
        int moreBgIndex = Math.min(startIndex + 10, owner.items.size());
        owner.prefs.putInt("FreeStyleBg", moreBgIndex);
        owner.prefs.applyChanges();
        PaletteFragment.setupBackgrounds(owner.activity, owner.view);

        owner.activity.logEvent("video_reward", "type","background_more");
    }
}
