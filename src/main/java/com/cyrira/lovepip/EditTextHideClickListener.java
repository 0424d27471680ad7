/*
 * Leaves text editing without applying the text: it hides the soft keyboard for the clicked view's
 * window and then hides the text toolbar.
 */
package com.cyrira.lovepip;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditTextHideClickListener implements View.OnClickListener {
    final MainActivity activity;

    EditTextHideClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, since the keyboard is tied to that window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        activity.showToolbar(R.id.editTextToolbar, false);
    }
}
