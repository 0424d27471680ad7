package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameResetClickListener implements View.OnClickListener {
    final FrameSettingView view;
    FrameResetClickListener(FrameSettingView view) {
        this.view = view;
    }

    /**
     * The context must be MainActivity; reset is called on whatever getStickerView() returns.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity)view.getContext()).getStickerView().selectCurrentSticker();
    }
}
