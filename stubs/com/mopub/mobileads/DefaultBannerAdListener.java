// Stand-in for MoPub's com.mopub.mobileads.DefaultBannerAdListener (not served): no-op callbacks.
package com.mopub.mobileads;

public class DefaultBannerAdListener implements MoPubView.BannerAdListener {
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }
}
