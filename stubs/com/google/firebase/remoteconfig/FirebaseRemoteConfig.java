// Stand-in for Firebase Remote Config: nothing is fetched; each key answers the system property
// remote.<key> ("true"), as an operator's console would set it, and false when unset.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return Boolean.getBoolean("remote." + key);
    }
}
