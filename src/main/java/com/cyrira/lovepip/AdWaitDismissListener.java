package com.cyrira.lovepip;

import android.content.DialogInterface;

/**
 * The interstitial wait has ended when its loading dialog closes; a pending reward then runs.
 */
class AdWaitDismissListener implements DialogInterface.OnDismissListener {

    final BaseActivity activity;

    AdWaitDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onAdWaitFinished();
    }
}
