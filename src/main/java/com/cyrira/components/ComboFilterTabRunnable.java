/*
 * Applies filter number index to the FilterView with id comboFilterTabId inside the combo panel.
 * When that child is missing, the run does nothing.
 */
package com.cyrira.components;

import com.cyrira.lovepip.R;

class ComboFilterTabRunnable implements Runnable {
  final ComboFilter filter;
  final int index;

  ComboFilterTabRunnable(ComboFilter filter, int index) {
    this.filter = filter;
    this.index = index;
  }

  @Override
  public void run() {
    FilterView filterView = (FilterView) filter.findViewById(R.id.comboFilterTabId);
    if (filterView != null) {
      filterView.applyFilter(index);
    }
  }
}
