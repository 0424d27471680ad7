package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameRotateLeftListener implements View.OnClickListener {
    final FrameSettingView view;

    FrameRotateLeftListener(FrameSettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MainActivity con = ((MainActivity)view.getContext());
        // Java evaluates getStickerView() before getSelectedSticker(). Each click rotates by
        // -5; the right button uses +5.
        con.getStickerView().rotateSticker(con.getSelectedSticker(), -5.0f);
    }
}
