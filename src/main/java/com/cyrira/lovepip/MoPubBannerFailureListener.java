/*
 * On any MoPub banner failure, clears the container, marks ad slot 1 as empty and asks the
 * activity to load a banner again. There is no failure count here, so every failure retries.
 */
package com.cyrira.lovepip;

import android.widget.LinearLayout;

import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubBannerFailureListener extends DefaultBannerAdListener {

    final BaseActivity activity;
    final LinearLayout container;

    MoPubBannerFailureListener(BaseActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        container.removeAllViews();
        activity.adSlotsFilled[1] = false;
        activity.loadBannerAd();
    }
}
