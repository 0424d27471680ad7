/*
 * Hides the blur toolbar by calling showToolbar with false for blurPipToolbar. The view's context
 * must be a MainActivity for the cast to succeed.
 */
package com.cyrira.components;

import android.view.View;

import com.cyrira.lovepip.MainActivity;
import com.cyrira.lovepip.R;

class BlurPipCloseClickListener implements View.OnClickListener {
  final BlurPIPView view;

  BlurPipCloseClickListener(BlurPIPView view) {
    this.view = view;
  }

  @Override public void onClick(View v) {
    ((MainActivity) view.getContext()).showToolbar(R.id.blurPipToolbar, false);
  }
}
