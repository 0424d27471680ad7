/*
 * Runs after the gradient reward. It raises the stored count of unlocked gradients by 8, capped at
 * the list size, saves it, rebuilds the gradient page and logs the reward.
 */
package app.collage.ui;

import app.collage.common.ActionCallback;

/**
 * After the reward for "more gradients": unlocks the next 8 and rebuilds the gradient page.
 */
class GradientDownloadCallback implements ActionCallback {
    final SwatchClickListener owner;

    GradientDownloadCallback(SwatchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        SwatchItemBinder binder = owner.binder;
        // For example, 16 visible out of 20 items gives 20, not 24.
        int next = Math.min(binder.visibleCount + 8, binder.items.size());
        binder.activity.getSettings().putInt("gradient_item_init", next);
        binder.activity.getSettings().applyChanges();
        PaletteFragment.setupGradients(binder.activity, binder.view);
        binder.activity.logEvent("video_reward", "type", "gradient_more");
    }
}
