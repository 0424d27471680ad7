package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameInsertPhotoClickListener implements View.OnClickListener {
    final FrameSettingView view;
    FrameInsertPhotoClickListener(FrameSettingView view) {
        this.view = view;
    }

    /**
     * The context must be MainActivity. Selecting the current sticker makes the editor ask for a
     * photo to put in its place.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity)view.getContext()).getStickerView().selectCurrentSticker();
    }
}
