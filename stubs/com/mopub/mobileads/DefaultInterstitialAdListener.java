// Stand-in for MoPub's com.mopub.mobileads.DefaultInterstitialAdListener (not served): no-op callbacks.
package com.mopub.mobileads;

public class DefaultInterstitialAdListener implements MoPubInterstitial.InterstitialAdListener {
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }
}
