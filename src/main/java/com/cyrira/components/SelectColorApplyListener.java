package com.cyrira.components;

import android.view.View;

import app.rater.ViewAnimations;
import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

class SelectColorApplyListener implements View.OnClickListener {
    final SelectColorView colorView;

    SelectColorApplyListener(SelectColorView colorView) {
        this.colorView = colorView;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) colorView.getContext();
        // Resets the color on the StickerView from getStickerView(), then redraws it before the
        // panel slides away.
        activity.getStickerView().disableSwapMode();
        activity.getStickerView().invalidate();
        ViewAnimations.hideWithAnimation(colorView.getContext(), colorView, R.anim.slide_out_bottom);
    }
}
