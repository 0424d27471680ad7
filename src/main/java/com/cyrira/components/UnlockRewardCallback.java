/*
 * Runs when the unlock action completes. It hides the lock icon, stores an unlock flag for the
 * item, applies the filter, rebinds the thumbnail to reapply it on later taps, and logs the
 * reward.
 */
package com.cyrira.components;

import android.view.View;
import android.widget.ImageView;

import app.collage.common.ActionCallback;

class UnlockRewardCallback implements ActionCallback {
     final UnlockClickListener parent;

    UnlockRewardCallback(UnlockClickListener unlockClickListener) {
        this.parent = unlockClickListener;
    }

    @Override
    public void onAction() {
        ImageView imageView = this.parent.lockIcon;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        // The flag key is "Unlock" followed by the item key; for example, "Hudson" becomes
        // "UnlockHudson".
        parent.activity.getSettings().putBoolean("Unlock" + this.parent.itemKey, true);
        parent.activity.getSettings().applyChanges();
        // reward is false for this first application, so the reward retry draw is skipped.
        this.parent.owner.filterView.selectFilter(this.parent.itemKey, false, this.parent.owner.filters);
        // Later taps go straight to selectFilter instead of showing the unlock prompt again.
        this.parent.thumbView.setOnClickListener(new UnlockRetryClickListener(this));
        this.parent.activity.logEvent("video_reward", "type", this.parent.itemKey);
    }
}
