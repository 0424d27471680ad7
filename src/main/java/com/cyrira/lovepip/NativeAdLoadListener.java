package com.cyrira.lovepip;

import com.google.android.gms.ads.AdListener;

import app.collage.util.NativeAdListener;

/**
 * Tells the screen's listener (if any) that its ad slot has loaded.
 */
class NativeAdLoadListener extends AdListener {

    final NativeAdListener listener;

    NativeAdLoadListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
