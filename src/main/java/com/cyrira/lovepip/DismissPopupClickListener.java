/*
 * Closes the activity's featured games dialog on click; that dialog must already have been
 * created.
 */
package com.cyrira.lovepip;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final BaseActivity activity;

    DismissPopupClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.featuredGamesDialog.dismiss();
    }
}
