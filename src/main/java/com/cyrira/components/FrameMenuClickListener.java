package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

/**
 * The host context must be MainActivity; a click asks it to apply the grid layout.
 */
class FrameMenuClickListener implements View.OnClickListener {
    final FrameSettingView view;
    FrameMenuClickListener(FrameSettingView view) {
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        ((MainActivity)view.getContext()).applyGridLayout();
    }
}
