/*
 * Retries banner loading after Google banner load failures; the other ad callbacks have empty
 * bodies.
 */
package com.cyrira.lovepip;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BannerAdLoadListener extends AdListener {

    final BaseActivity activity;
    final LinearLayout container;

    BannerAdLoadListener(BaseActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            // Network errors are skipped entirely, with no count and no retry.
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            default:
                activity.bannerFailureCount++;
                // The counter lives on the activity and is not reset here, so failures 1 to 4
                // retry and the fifth and later do not.
                if (activity.bannerFailureCount < 5) {
                    container.removeAllViews();
                    activity.adSlotsFilled[0] = false;
                    activity.loadBannerAd();
                }
                break;
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {
    }
}
