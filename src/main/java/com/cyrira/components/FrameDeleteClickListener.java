package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * The host context must be MainActivity; applyGridLayout removes the current photo
 * and lays out the grid again.
 */
class FrameDeleteClickListener implements View.OnClickListener {
    final FrameSettingView view;
    FrameDeleteClickListener(FrameSettingView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        ((MainActivity)view.getContext()).applyGridLayout();
    }
}
