/*
 * Close button of the combo filter panel: uses the same slide-out animation as the back button but
 * calls onClose on the dialog callback instead of onApply.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.R;

import lib.common.callback.DialogCallback;
import app.rater.ViewAnimations;

class ComboFilterCloseClickListener implements View.OnClickListener {
  final ComboFilter filter;
  final DialogCallback listener;

  ComboFilterCloseClickListener(ComboFilter filter, DialogCallback listener) {
    this.filter = filter;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    ViewAnimations.hideWithAnimation(filter.getContext(), filter, R.anim.slide_out_bottom);
    listener.onClose();
  }
}
