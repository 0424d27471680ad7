/*
 * On tab click, makes the pager visible. When lockFlags marks the clicked position as locked, it
 * also runs that position's entry in tabCallbacks; an unlocked tab only reveals the pager.
 */
package com.cyrira.components;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

class IconTabSelectListener implements SmartTabLayout.OnTabClickListener {
  final IconTextSmartTab tab;
  final ViewPager pager;

  IconTabSelectListener(IconTextSmartTab tab, ViewPager pager) {
    this.tab = tab;
    this.pager = pager;
  }

  @Override
  public void onTabClicked(int position) {
    pager.setVisibility(View.VISIBLE);
    if (tab.lockFlags != null) {
      if (tab.lockFlags[position]) {
        // tabCallbacks must hold a non-null entry at every locked position.
        tab.tabCallbacks[position].onAction();
      }
    }
  }
}
