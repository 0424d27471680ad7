/*
 * After a grid unlock, applies the grid pattern at the stored fileName with true, reaching both
 * the fileName and the adapter's frameView through the chain of owner fields.
 */
package com.cyrira.components;

import android.view.View;

class UnlockedGridClickListener implements View.OnClickListener {
  final GridUnlockRewardCallback owner;

  UnlockedGridClickListener(GridUnlockRewardCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.owner.owner.frameView.applyGridPattern(
        owner.owner.fileName, true);
  }
}
