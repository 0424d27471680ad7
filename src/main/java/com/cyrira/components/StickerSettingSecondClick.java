/*
 * Forwards a click to handleSecondSetting on the handler of the sticker setting view it was built
 * with.
 */
package com.cyrira.components;

import android.view.View;

class StickerSettingSecondClick implements View.OnClickListener {
     final StickerSettingView settingView;

    StickerSettingSecondClick(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onClick(View view) {
        // settingHandler is read at click time and must be set by then.
        this.settingView.settingHandler.handleSecondSetting();
    }
}
