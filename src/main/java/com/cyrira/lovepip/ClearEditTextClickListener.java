/*
 * Leaves text-editing mode and opens the text editor with the default text. If the edit-text
 * toolbar has no child views yet, it first shows the add-text popup.
 */
package com.cyrira.lovepip;

import android.view.View;
import android.view.ViewGroup;

class ClearEditTextClickListener implements View.OnClickListener {

    final MainActivity activity;

    ClearEditTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editingText = false;

        ViewGroup group = (ViewGroup) activity.findViewById(R.id.editTextToolbar);
        if (group.getChildCount() == 0) {
            activity.showAddTextPopup();
        }
        activity.showTextEditor(MainActivity.defaultEditText);
    }
}
