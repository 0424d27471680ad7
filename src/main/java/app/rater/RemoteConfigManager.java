/*
 * Configures Firebase Remote Config with default settings and the defaults from
 * R.xml.remote_config_defaults. It then starts a fetch whose FetchCompleteListener activates the
 * new values on success. remoteConfig stays null until fetchRemoteConfig runs.
 */
package app.rater;

import android.app.Activity;

import com.cyrira.lovepip.R;

public class RemoteConfigManager {

    private Activity activity;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(Activity activity){
        this.activity = activity;
    }

    public void fetchRemoteConfig() {
        // Get Remote Config instance.
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings remoteConfigSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(remoteConfigSettings);

        // Set default Remote Config parameter values.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        long cacheExpiration = 3600*6; // 6 hours in seconds.
        // In developer mode the expiry drops to 0, so every call goes to the server; otherwise
        // values cached within 21600 seconds are reused.
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new FetchCompleteListener(this));
    }
}
