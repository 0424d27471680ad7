/*
 * Native ad listener for the home screen: when the ad loads successfully, it sets the home photo
 * view to GONE.
 */
package com.cyrira.lovepip;

import android.view.View;

import app.collage.util.NativeAdListener;

class HomePhotoHideListener implements NativeAdListener {
    final HomeActivity activity;

    HomePhotoHideListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.findViewById(R.id.imgHomePhoto).setVisibility(View.GONE);
    }
}
