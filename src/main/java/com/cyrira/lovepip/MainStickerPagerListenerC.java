/*
 * When a page is selected, the pager, the position and the main screen's selected sticker go to
 * StickerSettingsFragment.updatePageView, with the sticker cast to PaperDrawableSticker. There is
 * no type check, so whenever this pager changes page the selected sticker must be a
 * PaperDrawableSticker or null.
 */
package com.cyrira.lovepip;

import android.support.v4.view.ViewPager;

import app.collage.ui.StickerSettingsFragment;

import com.cyrira.sticker.PaperDrawableSticker;

class MainStickerPagerListenerC implements ViewPager.OnPageChangeListener {

	final MainActivity mainActivity;
	final ViewPager pager;

	MainStickerPagerListenerC(final MainActivity activity, final ViewPager pager) {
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
		StickerSettingsFragment.updatePageView(pager, position, (PaperDrawableSticker) mainActivity.selectedSticker);
	}
}
