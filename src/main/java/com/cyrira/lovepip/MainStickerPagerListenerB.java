/*
 * When a page is selected and the main screen's selected sticker is a ShapeSticker, the pager, the
 * position and that sticker go to EditorPagerFragment.refreshSettingValue. Any other sticker, or
 * none at all, is skipped, because instanceof is false for null.
 */
package com.cyrira.lovepip;

import android.support.v4.view.ViewPager;

import app.collage.ui.EditorPagerFragment;

import com.cyrira.sticker.ShapeSticker;

class MainStickerPagerListenerB implements ViewPager.OnPageChangeListener {

	final MainActivity mainActivity;
	final ViewPager pager;

	MainStickerPagerListenerB(final MainActivity activity, final ViewPager pager) {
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
		if (mainActivity.selectedSticker instanceof ShapeSticker) {
			EditorPagerFragment.refreshSettingValue(pager, position, (ShapeSticker) mainActivity.selectedSticker);
		}

	}
}
