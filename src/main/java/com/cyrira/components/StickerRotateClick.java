/*
 * Forwards a rotate tap to the sticker setting view's handler after printing a line to standard
 * output.
 */
package com.cyrira.components;

import android.view.View;

class StickerRotateClick implements View.OnClickListener {
    final StickerSettingView settingView;

    StickerRotateClick(StickerSettingView stickerSettingView) {
        this.settingView = stickerSettingView;
    }

    @Override
    public void onClick(View view) {
        System.out.println("User sticker rotate");
        // settingHandler is read at click time and must be set by then.
        this.settingView.settingHandler.onRotate();
    }
}
