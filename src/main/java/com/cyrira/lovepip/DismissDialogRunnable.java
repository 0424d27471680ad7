/*
 * Dismisses the activity's loading dialog only if it exists and is still showing;
 * InterstitialAdTimerRunnable posts it with a delay.
 */
package com.cyrira.lovepip;

class DismissDialogRunnable implements Runnable {

    final InterstitialAdTimerRunnable owner;

    DismissDialogRunnable(InterstitialAdTimerRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
