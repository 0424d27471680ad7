// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (not served).
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
