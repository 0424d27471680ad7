/*
 * Applies the clicked grid background by its asset path, passing true to applyGridPattern, the
 * same argument the unlocked-grid listener passes.
 */
package com.cyrira.components;

import android.view.View;

class BackgroundSelectClickListener implements View.OnClickListener {
  final BackgroundGridAdapter owner;
  final String name;

  BackgroundSelectClickListener(BackgroundGridAdapter owner, String name) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public void onClick(View v) {
    owner.frameView.applyGridPattern(name, true);
  }
}
