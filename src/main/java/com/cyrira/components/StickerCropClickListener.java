package com.cyrira.components;

import android.view.View;

/**
 * Forwards a crop tap to the setting view's handler.
 */
class StickerCropClickListener implements View.OnClickListener {
    final StickerSettingView settingView;

    StickerCropClickListener(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onClick(View view) {
        this.settingView.settingHandler.onCrop();
    }
}
