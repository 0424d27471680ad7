/*
 * Close button of the icon tab: turns off swap mode on the MainActivity's sticker view, repaints
 * that view, then slides the tab out toward the bottom.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

import app.rater.ViewAnimations;

class IconTabCloseClickListener implements View.OnClickListener {
  final IconTextSmartTab tab;

  IconTabCloseClickListener(IconTextSmartTab tab) {
    this.tab = tab;
  }

  @Override
  public void onClick(View v) {
    final MainActivity activity = ((MainActivity) tab.getContext());
    activity.getStickerView().disableSwapMode();
    // Repaints the sticker view after the mode change; without this call the view is only redrawn
    // later.
    activity.getStickerView().invalidate();

    ViewAnimations.hideWithAnimation(tab.getContext(), tab, R.anim.slide_out_bottom);
  }
}
