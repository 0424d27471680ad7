/*
 * Handles Google interstitial events, but acts on loads and failures only while provider 0 is
 * current and a load is pending.
 */
package com.cyrira.lovepip;

import com.google.android.gms.ads.AdListener;
import com.unity3d.ads.UnityAds;

class InterstitialAdFallbackListener extends AdListener {

    final BaseActivity activity;

    InterstitialAdFallbackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialProvider == 0 && activity.adLoading) {
            // Clearing adLoading before showing keeps a later event from showing a second ad.
            activity.adLoading = false;
            activity.adMobInterstitial.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (activity.interstitialProvider == 0 && activity.adLoading) {
            activity.adLoading = false;
            // On failure it tries the Unity video placement, then MoPub if ready; if neither is
            // ready, nothing is shown.
            if (UnityAds.isReady("video")) {
                UnityAds.show(activity, "video");
            } else {
                if (activity.moPubInterstitial.isReady()) {
                    activity.moPubInterstitial.show();
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        // Each close starts loading the next interstitial.
        activity.loadInterstitialAd();
    }
}
