/*
 * Uses the MoPub default interstitial callbacks unchanged and only keeps a reference to the
 * activity.
 */
package com.cyrira.lovepip;

import com.mopub.mobileads.DefaultInterstitialAdListener;

class BaseInterstitialAdListener extends DefaultInterstitialAdListener {

    final BaseActivity activity;

    BaseInterstitialAdListener(BaseActivity activity) {
        this.activity = activity;
    }
}
