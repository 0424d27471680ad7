/*
 * On click, opens the activity's unlock prompt with the unlock_item string and passes a new
 * AdvanceUnlockRewardCallback that holds this listener.
 */
package com.cyrira.components;

import android.view.View;
import android.widget.ImageView;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Click handler for a still-locked filter. Its fields let AdvanceUnlockRewardCallback hide
 * lockIcon, store the unlock and rebind itemImage.
 */
class LockedFilterClickListener implements View.OnClickListener {
  final AdvanceFilterAdapter adapter;
  final BaseActivity activity;
  final ImageView lockIcon;
  final String filterName;
  final CircleImageView itemImage;

  /**
   * The first parameter is stored as adapter; its frameView is what later applies the filter and
   * supplies the resources.
   */
  LockedFilterClickListener(AdvanceFilterAdapter frameView, BaseActivity activity, ImageView lockIcon, String filterName, CircleImageView itemImage) {
    this.adapter = frameView;
    this.activity = activity;
    this.lockIcon = lockIcon;
    this.filterName = filterName;
    this.itemImage = itemImage;
  }

  @Override
  public void onClick(View v) {
    // A fresh callback is built on each click, and its onAction acts on this listener's lockIcon,
    // filterName and itemImage.
    activity.showStickerDownloadMore(adapter.frameView.getResources().getString(R.string.unlock_item), null, new AdvanceUnlockRewardCallback(this));

  }
}
