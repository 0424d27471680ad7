package com.cyrira.components;

import android.view.View;
import android.widget.ImageView;

import com.cyrira.lovepip.R;

/**
 * Holds both the settings key name (itemName) and the asset path (fileName). The reward callback
 * uses the first to store the unlock and the second to apply it.
 */
class LockedGridClickListener implements View.OnClickListener {
  final BackgroundGridAdapter owner;
  final ImageView lockIcon;
  final String itemName;
  final String fileName;
  final ImageView itemImage;

  LockedGridClickListener(
      BackgroundGridAdapter owner, ImageView lockIcon, String itemName, String fileName,
      ImageView itemImage) {
    this.owner = owner;
    this.lockIcon = lockIcon;
    this.itemName = itemName;
    this.fileName = fileName;
    this.itemImage = itemImage;
  }

  @Override
  public void onClick(View v) {
    owner.activity.showStickerDownloadMore(owner.frameView.getResources()
        .getString(R.string.unlock_item), null,
        new GridUnlockRewardCallback(this));
  }
}
