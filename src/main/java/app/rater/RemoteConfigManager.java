package app.rater;

import android.app.Activity;

import com.cyrira.lovepip.R;

public class RemoteConfigManager {

    private Activity activity;
    com.google.firebase.remoteconfig.a_2 remoteConfig;

    public RemoteConfigManager(Activity activity){
        this.activity = activity;
    }

    public void fetchRemoteConfig() {
        // Get Remote Config instance.
        remoteConfig = com.google.firebase.remoteconfig.a_2.c();

        com.google.firebase.remoteconfig.c_2 remoteConfigSettings = new com.google.firebase.remoteconfig.c_2.a_2().a();
        remoteConfig.a(remoteConfigSettings);

        // Set default Remote Config parameter values.
        remoteConfig.a(R.xml.remote_config_defaults);

        // 3600 * 6 = 21600 seconds, replaced by 0 when the settings check below is true.
        long cacheExpiration = 3600*6; // 6 hours in seconds.
        if (remoteConfig.b().a().a()) {
            cacheExpiration = 0;
        }
        remoteConfig.a(cacheExpiration)
                .a(new FetchCompleteListener(this));
    }
}
