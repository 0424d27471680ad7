/*
 * Hides the soft keyboard for the clicked view's window, then shows the message store group
 * toolbar; it also prints a line to standard output.
 */
package com.cyrira.lovepip;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StoreClickListener implements View.OnClickListener {
    final MainActivity activity;

    StoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        System.out.println("Select Store");

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the clicked view's window token, before the toolbar is
        // shown.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        activity.showToolbar(R.id.message_store_group, true);
    }
}
