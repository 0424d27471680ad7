package app.collage.ui;

import app.collage.common.ActionCallback;

/**
 * After the reward for "more patterns": unlocks the next 8 and rebuilds the pattern page.
 */
class PatternDownloadCallback implements ActionCallback {
    final PatternItemBinder owner;

    PatternDownloadCallback(PatternItemBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        int next = Math.min(owner.visibleCount + 8, owner.items.size());
        owner.activity.getSettings().putInt("bitmap_item_init", next);
        owner.activity.getSettings().applyChanges();
        PaletteFragment.setupPatterns(owner.activity, owner.view);
        owner.activity.logEvent("video_reward", "type", "pattern_more");
    }
}
