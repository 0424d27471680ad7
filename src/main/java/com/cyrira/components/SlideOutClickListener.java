/*
 * Handles a click by hiding the given EffectView through ViewAnimations with the slide-out-bottom
 * animation.
 */
package com.cyrira.components;

import android.view.View;

import app.rater.ViewAnimations;

import com.cyrira.lovepip.R;

class SlideOutClickListener implements View.OnClickListener {

    final EffectView effectView;

    SlideOutClickListener(EffectView effectView) {
        this.effectView = effectView;
    }

    @Override
    public void onClick(View v) {
        ViewAnimations.hideWithAnimation(effectView.getContext(), effectView, R.anim.slide_out_bottom);
    }
}
