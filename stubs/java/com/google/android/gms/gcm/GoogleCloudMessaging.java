/*
 * Stand-in for Google Cloud Messaging's GoogleCloudMessaging client (play-services-gcm is not
 * served; a push service is not rebuilt): register() hands out a registration token, the same one
 * until unregister(), and no push message ever arrives.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private static final String PREFERENCES = "gcm_stand_in";
    private static final String TOKEN = "token";

    private final SharedPreferences preferences;

    private GoogleCloudMessaging(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // Each call builds a new instance, unlike the library, which hands back one shared
        // instance; the token is still shared through the preferences.
        return new GoogleCloudMessaging(context);
    }

    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    public synchronized void unregister() throws IOException {
        preferences.edit().remove(TOKEN).apply();
    }
}
