/*
 * Runs once per countdown tick while waiting to show an interstitial. Each call decrements
 * adWaitCountdown. When an ad has shown or the count drops below zero, it tries Unity, then
 * Google, then MoPub, stops the timer and closes the loading dialog.
 */
package com.cyrira.lovepip;

import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.UnityAds;

class InterstitialAdTimerRunnable implements Runnable {

    final BaseActivity activity;

    InterstitialAdTimerRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adWaitCountdown--;
        if (!activity.pendingDismiss) {
            // Once pendingDismiss is true, checkAdShown is not called again.
            activity.pendingDismiss = activity.checkAdShown();
        }
        // For example, a count starting at 3 becomes 2, 1, 0, then -1, so the fourth tick ends the
        // wait if no ad has shown.
        if (activity.pendingDismiss || activity.adWaitCountdown < 0) {
            if (!activity.pendingDismiss) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(activity, "video");
                    activity.pendingDismiss = true;
                    activity.interstitialProvider = 3;
                } else {
                    if (activity.adMobInterstitial != null && activity.adMobInterstitial.isLoaded()) {
                        activity.adMobInterstitial.show();
                        activity.pendingDismiss = true;
                        activity.interstitialProvider = 0;
                    } else if (activity.moPubInterstitial != null &&
                            activity.moPubInterstitial.isReady()) {
                        activity.pendingDismiss = true;
                        activity.moPubInterstitial.show();
                        activity.interstitialProvider = 1;
                    }
                }
                // pickAdProvider's result replaces any provider value set in the branches above.
                activity.interstitialProvider = activity.pickAdProvider();
            }
            activity.adLoading = false;
            if (activity.timer != null) {
                activity.timer.cancel();
            }
            activity.timer = null;
            // If an ad is showing, the dialog closes one second later on the main looper;
            // otherwise it closes now.
            if (activity.pendingDismiss) {
                new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(this), 1000);
            } else {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
            }
        }
    }
}
