// Stand-in for MoPub's com.mopub.common.MoPub (not served): initialisation finishes at once; no ads follow.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
