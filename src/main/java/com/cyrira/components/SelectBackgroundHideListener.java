/*
 * Hides the background selection panel on click by sliding it out through the bottom with the
 * slide_out_bottom animation.
 */
package com.cyrira.components;

import android.view.View;

import app.rater.ViewAnimations;
import com.cyrira.lovepip.R;

class SelectBackgroundHideListener implements View.OnClickListener {
    final SelectBackgroundView view;

    SelectBackgroundHideListener(SelectBackgroundView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ViewAnimations.hideWithAnimation(view.getContext(), view, R.anim.slide_out_bottom);
    }
}
