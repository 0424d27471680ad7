package com.cyrira.components;

import android.view.View;

/**
 * Forwards a close tap to the setting view's handler.
 */
class StickerSettingCloseListener implements View.OnClickListener {
    final StickerSettingView settingView;

    StickerSettingCloseListener(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onClick(View view) {
        this.settingView.settingHandler.onCrop();
    }
}
