package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameRotateRightListener implements View.OnClickListener {
    final FrameSettingView view;

    FrameRotateRightListener(FrameSettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MainActivity con = ((MainActivity)view.getContext());
        // Java evaluates getStickerView() before getSelectedSticker(). Each click rotates by
        // +5; the left button uses -5.
        con.getStickerView().rotateSticker(con.getSelectedSticker(), 5.0f);
    }
}
