/*
 * Runs after the reward for a locked grid item: hides its lock icon, saves an unlock flag in the
 * settings, applies the item's grid pattern, then gives the item image a new click listener built
 * from this callback.
 */
package com.cyrira.components;

import android.view.View;

import app.collage.common.ActionCallback;

class GridUnlockRewardCallback implements ActionCallback {
  final LockedGridClickListener owner;

  GridUnlockRewardCallback(LockedGridClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAction() {
    // The lock icon can be null, so it is only hidden when present.
    if (owner.lockIcon != null) {
      owner.lockIcon.setVisibility(View.GONE);
    }
    // BackgroundGridAdapter derives itemName with FileUtils.getFileName; both sides must build
    // the same key.
    owner.owner.activity.getSettings().putBoolean("Unlock" + owner.itemName, true);
    owner.owner.activity.getSettings().applyChanges();

    owner.owner.frameView.applyGridPattern(owner.fileName, false);
    owner.itemImage.setOnClickListener(new UnlockedGridClickListener(this));

    // for event logging (reward)
    owner.owner.activity.logEvent("video_reward", "type", owner.itemName);
  }
}
