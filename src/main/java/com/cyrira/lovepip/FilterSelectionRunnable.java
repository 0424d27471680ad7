/*
 * Selects the filter toolbar's starting tab from the activity's extraSetting.
 */
package com.cyrira.lovepip;

import com.cyrira.components.ComboFilter;

class FilterSelectionRunnable implements Runnable {

    final MainActivity activity;

    FilterSelectionRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ComboFilter filterTools = (ComboFilter) activity.findViewById(R.id.filterToolbar);
        // A value of 2 picks tab 4; any other value, such as 0, picks tab 23.
        if (activity.extraSetting == 2) {
            filterTools.selectTab(4);
        } else {
            filterTools.selectTab(23);
        }
    }
}
