// Stand-in for Unity Ads' com.unity3d.ads.UnityAds (not served): no placement is ever ready; show does nothing.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
