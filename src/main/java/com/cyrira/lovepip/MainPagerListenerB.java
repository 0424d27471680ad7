/*
 * Keeps the shadow pages in step with the pager: each time a page is selected,
 * ShadowPageFragment.syncSeekBar receives the pager and the new position. Scroll events are
 * ignored.
 */
package com.cyrira.lovepip;

import android.support.v4.view.ViewPager;

import app.collage.ui.ShadowPageFragment;

class MainPagerListenerB implements ViewPager.OnPageChangeListener {

	final MainActivity mainActivity;
	final ViewPager pager;

	MainPagerListenerB(final MainActivity activity, final ViewPager pager) {
		mainActivity = activity;
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		// unused
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// unused
	}

	@Override
	public void onPageSelected(final int position) {
		ShadowPageFragment.syncSeekBar(pager, position);
	}
}
