/*
 * Dialog button handler that shows the activity's interstitial ad.
 */
package com.cyrira.lovepip;

import android.content.DialogInterface;

/**
 * Accepting the reward offer plays an ad.
 */
class RewardOfferClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    RewardOfferClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button this listener is set on plays the ad.
        activity.showInterstitialAd();
    }
}
