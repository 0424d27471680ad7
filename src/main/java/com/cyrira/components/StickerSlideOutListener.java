/*
 * Hides the sticker tab view when tapped, playing the slide_out_bottom animation through
 * ViewAnimations.hideWithAnimation.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.R;

import app.rater.ViewAnimations;

class StickerSlideOutListener implements View.OnClickListener {
    final StickerTabView stickerTab;

    StickerSlideOutListener(StickerTabView stickerTabView) {
        this.stickerTab = stickerTabView;
    }

    @Override
    public void onClick(View view) {
        ViewAnimations.hideWithAnimation(this.stickerTab.getContext(), this.stickerTab, R.anim.slide_out_bottom);
    }
}
