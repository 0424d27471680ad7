/*
 * Thumbnail click handler bound after an unlock. It reapplies the unlocked filter by name through
 * FilterView.selectFilter.
 */
package com.cyrira.components;

import android.view.View;

class UnlockRetryClickListener implements View.OnClickListener {
     final UnlockRewardCallback callback;

    UnlockRetryClickListener(UnlockRewardCallback unlockRewardCallback) {
        this.callback = unlockRewardCallback;
    }

    @Override
    public void onClick(View view) {
        // reward is true here, so repeat taps can trigger the roughly 1 in 92 reward retry.
        this.callback.parent.owner.filterView.selectFilter(this.callback.parent.itemKey, true, this.callback.parent.owner.filters);
    }
}
