package com.cyrira.lovepip;

import android.support.v4.view.ViewPager;

import app.collage.ui.TextStylePageFragment;

/**
 * Only page selection matters: the text style page shows the values of the current text.
 */
class ViewPagerPageListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;
    final ViewPager pager;

    ViewPagerPageListener(MainActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        TextStylePageFragment.refreshPageValues(pager, position);
    }
}
