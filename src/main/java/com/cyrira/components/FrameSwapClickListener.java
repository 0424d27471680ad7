package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * Toggles swap mode and forces a redraw.
 */
class FrameSwapClickListener implements View.OnClickListener {
    final FrameSettingView view;

    FrameSwapClickListener(FrameSettingView frameSettingView) {
        this.view = frameSettingView;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = (MainActivity) this.view.getContext();
        // The toggle happens before invalidate so the redraw shows the new mode.
        mainActivity.getStickerView().toggleSwapMode();
        mainActivity.getStickerView().invalidate();
    }
}
