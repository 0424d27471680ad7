// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (not served): banner size constants.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }
}
