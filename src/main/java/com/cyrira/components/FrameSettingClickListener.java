package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * Removes the frame and forces a redraw.
 */
class FrameSettingClickListener implements View.OnClickListener {
    final FrameSettingView view;

    FrameSettingClickListener(FrameSettingView frameSettingView) {
        this.view = frameSettingView;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = (MainActivity) this.view.getContext();
        // Clear happens before invalidate so the redraw shows no frame.
        mainActivity.getStickerView().toggleSwapMode();
        mainActivity.getStickerView().invalidate();
    }
}
