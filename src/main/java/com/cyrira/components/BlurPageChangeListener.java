package com.cyrira.components;

import android.support.v4.view.ViewPager;

import app.collage.ui.ToolPageFragment;

class BlurPageChangeListener implements ViewPager.OnPageChangeListener {
  final BlurImageView view;

  BlurPageChangeListener(BlurImageView view) {
    this.view = view;
  }

  @Override
  public void onPageSelected(int position) {
    // Passes the new position and this view to refreshPage with the tab's own pager.
    ToolPageFragment.refreshPage(view.actionTab.getViewPager(), position, view);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }
}
