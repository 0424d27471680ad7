package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;

class FrameScaleUpListener implements View.OnClickListener {
    final FrameSettingView view;
    FrameScaleUpListener(FrameSettingView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MainActivity con = ((MainActivity)view.getContext());
        // Java evaluates getStickerView() before getSelectedSticker(). Each click passes a
        // scale factor of 1.05.
        con.getStickerView().scaleSticker(con.getSelectedSticker(), 1.05f);
    }
}
