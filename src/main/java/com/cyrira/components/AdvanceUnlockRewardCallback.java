/*
 * Runs once a reward is granted for a locked filter. It hides the lock icon, saves true under
 * "Unlock" plus the name so later bindView calls treat the filter as free, applies the filter, and
 * rebinds the image to UnlockedFilterClickListener.
 */
package com.cyrira.components;

import android.view.View;

import app.collage.common.ActionCallback;

class AdvanceUnlockRewardCallback implements ActionCallback {
  final LockedFilterClickListener filterItem;

  AdvanceUnlockRewardCallback(LockedFilterClickListener filterItem) {
    this.filterItem = filterItem;
  }

  @Override
  public void onAction() {
    if (filterItem.lockIcon != null) {
      filterItem.lockIcon.setVisibility(View.GONE);
    }
    filterItem.activity.getSettings().putBoolean("Unlock" + filterItem.filterName, true);
    // Saves the stored unlock; AdvanceFilterAdapter.bindView reads this same key.
    filterItem.activity.getSettings().applyChanges();
    filterItem.adapter.frameView.applyFilter(filterItem.filterName, false, filterItem.adapter.filterSetting);
    filterItem.itemImage.setOnClickListener(new UnlockedFilterClickListener(this));

    // log reward event
    filterItem.activity.logEvent("video_reward","type",filterItem.filterName );
  }
}
