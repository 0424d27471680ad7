package com.cyrira.lovepip;

import android.view.View;

/**
 * Turns off text-editing mode and opens the text editor with the default text, with no
 * empty-toolbar check.
 */
class ClearSelectionClickListener implements View.OnClickListener {

    final MainActivity activity;

    ClearSelectionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editingText = false;
        activity.showTextEditor(MainActivity.defaultEditText);
    }
}
