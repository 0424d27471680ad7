/*
 * Runs after the add-more prompt completes. It raises the stored unlock count for the category,
 * saves it, and rebuilds the shape grid so the new items appear.
 */
package app.collage.ui;

import app.collage.common.ActionCallback;

class LoadMoreAction implements ActionCallback {

    final StickerSelectCallback owner;
    final int startIndex;

    LoadMoreAction(StickerSelectCallback owner, int startIndex) {
        super();
        this.owner = owner;
        this.startIndex = startIndex;
    }

    @Override
    public void onAction() {
        // Unlocks ten more items, capped at the list size. For example, starting at 40 of 45 items
        // gives 45.
        int newIndex = startIndex + 10;
        newIndex = Math.min(newIndex, owner.stickers.size());
        owner.prefs.putInt(owner.category, newIndex);
        owner.prefs.applyChanges();
        EditorPagerFragment.loadShapeList(owner.activity, owner.view, owner.category);
        owner.activity.logEvent("video_reward", "type", owner.category + "_more");
    }
}
