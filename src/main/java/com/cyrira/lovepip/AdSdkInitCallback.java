/*
 * Handles the ad SDK's initialization-finished callback with an empty body, so finishing triggers
 * no work.
 */
package com.cyrira.lovepip;

import com.mopub.common.SdkInitializationListener;

class AdSdkInitCallback implements SdkInitializationListener {

    final BaseActivity activity;

    AdSdkInitCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
    }
}
