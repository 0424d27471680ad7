/*
 * Handles taps on sticker category tabs. A tab flagged as locked opens the activity's
 * download-more prompt with the category name and a preview list, and passes a
 * StickerUnlockCallback for that tab index. Taps on unlocked tabs do nothing here.
 */
package com.cyrira.components;

import com.cyrira.lovepip.BaseActivity;
import com.cyrira.lovepip.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

import app.rater.SharedPrefsHelper;

class StickerTabClickListener implements SmartTabLayout.OnTabClickListener {
    final StickerTabView tabView;
    final boolean[] lockedFlags;
    final SharedPrefsHelper unlockManager;
    final SmartTabLayout tabLayout;

    StickerTabClickListener(StickerTabView stickerTabView, boolean[] lockedFlags, SharedPrefsHelper sharedPrefsHelper, SmartTabLayout smartTabLayout) {
        this.tabView = stickerTabView;
        this.lockedFlags = lockedFlags;
        this.unlockManager = sharedPrefsHelper;
        this.tabLayout = smartTabLayout;
    }

    @Override
    public void onTabClicked(int i) {
        // lockedFlags is shared with StickerUnlockCallback, which clears the entry after an
        // unlock, so later taps on that tab fall through.
        if (this.lockedFlags[i]) {
            // At most the first 25 unlock items are passed, copied into a new list so the dialog
            // does not hold a view of paths.
            lib.core.model.StickerItem stickerItem = (lib.core.model.StickerItem) this.tabView.stickers.get(i);
            ((BaseActivity) this.tabView.getContext()).showStickerDownloadMore(String.format(this.tabView.getResources().getString(R.string.sticker_unlock), new Object[]{stickerItem.name}), new ArrayList(stickerItem.paths.subList(0, Math.min(25, stickerItem.paths.size()))), new StickerUnlockCallback(this, i));
        }
    }
}
