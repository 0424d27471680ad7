/*
 * Forwards a click to handleFirstSetting on the handler of the sticker setting view it was built
 * with.
 */
package com.cyrira.components;

import android.view.View;

class StickerSettingFirstClick implements View.OnClickListener {
     final StickerSettingView settingView;

    StickerSettingFirstClick(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onClick(View view) {
        // The handler is read on each click, so it can be replaced after this listener is bound.
        settingView.settingHandler.handleFirstSetting();
    }
}
