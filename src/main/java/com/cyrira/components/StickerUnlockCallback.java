/*
 * Runs after a locked sticker category is unlocked. It stores 25 under "Sticker"+name, hides the
 * tab's lock icon, clears the shared locked flag, and asks the tab view to refresh that category.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.R;

class StickerUnlockCallback implements app.collage.common.ActionCallback {
    final int index;
    final StickerTabClickListener parent;

    StickerUnlockCallback(StickerTabClickListener stickerTabClickListener, int i) {
        this.parent = stickerTabClickListener;
        this.index = i;
    }

    @Override
    public void onAction() {
        this.parent.unlockManager.putInt("Sticker" + ((lib.core.model.StickerItem) this.parent.tabView.stickers.get(this.index)).name, 25);
        this.parent.unlockManager.applyChanges();
        this.parent.tabLayout.getTabAt(this.index).findViewById(R.id.image_lock).setVisibility(View.GONE);
        // Clearing the flag makes StickerTabClickListener ignore later taps on this tab.
        this.parent.lockedFlags[this.index] = false;
        this.parent.tabView.refreshStickerTab((lib.core.model.StickerItem) this.parent.tabView.stickers.get(this.index));
    }
}
