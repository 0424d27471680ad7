/*
 * Applies one named filter when its thumbnail is tapped. It passes that name, true, and the
 * binder's filter list to the owning FilterView.
 */
package com.cyrira.components;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FilterItemBinder owner;
    final String filterName;

    FilterClickListener(FilterItemBinder owner, String str) {
        this.owner = owner;
        this.filterName = str;
    }

    @Override
    public void onClick(View view) {
        owner.filterView.selectFilter(this.filterName, true, owner.filters);
    }
}
