/*
 * Applies the named filter with true and the adapter's filter list when clicked; it is attached to
 * cells that are free or already unlocked.
 */
package com.cyrira.components;

import android.view.View;

class FilterSelectClickListener implements View.OnClickListener {
  final AdvanceFilterAdapter adapter;
  final String filterName;

  FilterSelectClickListener(AdvanceFilterAdapter adapter, String filterName) {
    this.adapter = adapter;
    this.filterName = filterName;
  }

  @Override
  public void onClick(View view) {
    adapter.frameView.applyFilter(filterName, true, adapter.filterSetting);
  }
}
