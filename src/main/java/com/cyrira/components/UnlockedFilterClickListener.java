/*
 * Replaces the locked listener after a reward. It applies the filter with true, reaching the
 * filter name, adapter and filter list through the reward callback's filterItem.
 */
package com.cyrira.components;

import android.view.View;

class UnlockedFilterClickListener implements View.OnClickListener {
  final AdvanceUnlockRewardCallback unlockCallback;

  UnlockedFilterClickListener(AdvanceUnlockRewardCallback unlockCallback) {
    this.unlockCallback = unlockCallback;
  }

  @Override
  public void onClick(View v) {
    unlockCallback.filterItem.adapter.frameView.applyFilter(
        unlockCallback.filterItem.filterName, true, unlockCallback.filterItem.adapter.filterSetting);
  }
}
