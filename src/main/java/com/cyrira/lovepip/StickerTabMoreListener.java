package com.cyrira.lovepip;

import com.cyrira.components.StickerTabView;

import app.collage.common.ActionCallback;
import lib.core.model.StickerItem;

/**
 * Unlocks the next 12 stickers of a pack once the reward is earned, and refills its page.
 */
class StickerTabMoreListener implements ActionCallback {

    final MainActivity activity;
    final int downloadCount;
    final StickerItem item;

    StickerTabMoreListener(MainActivity activity, int downloadCount, StickerItem item) {
        this.activity = activity;
        this.downloadCount = downloadCount;
        this.item = item;
    }

    @Override
    public void onAction() {
        // Capped at the pack size: 24 unlocked of 30 stores 30, not 36.
        int unlocked = Math.min(downloadCount + 12, item.paths.size());
        activity.settings.putInt("Sticker" + item.name, unlocked);
        activity.settings.applyChanges();
        // The pack sits in one of the two sticker toolbars; the other ignores it.
        StickerTabView stickerTab = (StickerTabView) activity.findViewById(R.id.stickerToolbar);
        if (stickerTab != null) stickerTab.refreshStickerTab(item);
        StickerTabView lovelyFaceTab = (StickerTabView) activity.findViewById(R.id.lovelyFaceToolbar);
        if (lovelyFaceTab != null) lovelyFaceTab.refreshStickerTab(item);
    }
}
