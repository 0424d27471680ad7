/*
 * Unlocks the next batch of backgrounds when the download-more offer's action fires. It saves a
 * new unlocked count, then rebuilds the background grid.
 */
package app.collage.ui;

import app.collage.common.ActionCallback;

class MoreBackgroundsCallback implements ActionCallback {
    final BackgroundLoadCallback owner;
    final int index;

    MoreBackgroundsCallback(BackgroundLoadCallback inOwner, int inIndex) {
        owner = inOwner;
        index = inIndex;
    }

    @Override
    public void onAction() {
        int newItemsCount = index + 10;
        // The new count is capped at the list size; for example, index 15 with 22 items gives 22.
        newItemsCount = Math.min(newItemsCount, owner.list.size());

        owner.settings.putInt(owner.key, newItemsCount);
        // The count is saved before the reload because loadBackgrounds reads it back from
        // settings.
        owner.settings.applyChanges();

        BackgroundPageFragment.loadBackgrounds(owner.activity, owner.view, owner.key);
        owner.activity.logEvent("video_reward", "type", "background_more");
    }
}
