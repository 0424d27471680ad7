/*
 * Back button of the combo filter panel: slides the panel out toward the bottom and calls onApply
 * on the dialog callback, where the close button calls onClose instead.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.R;

import lib.common.callback.DialogCallback;
import app.rater.ViewAnimations;

class ComboFilterBackClickListener implements View.OnClickListener {
  final ComboFilter filter;
  final DialogCallback listener;

  ComboFilterBackClickListener(ComboFilter filter, DialogCallback listener) {
    this.filter = filter;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    ViewAnimations.hideWithAnimation(filter.getContext(), filter, R.anim.slide_out_bottom);
    listener.onApply();
  }
}
