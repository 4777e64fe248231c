/*
 * Stand-in for Flurry Analytics' FlurryAgent (the library is not served; an analytics service is not
 * rebuilt): events go to the Android log while logging is enabled, and are sent nowhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled;
    private static String apiKey;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Unlike the library, init ignores the context and starts no session; it only keeps the key.
     */
    public static void init(Context context, String key) {
        apiKey = key;
        if (logEnabled) {
            Log.i(TAG, "init " + key);
        }
    }

    public static void logEvent(String eventId) {
        if (logEnabled) {
            Log.i(TAG, (apiKey == null ? "(not initialised) " : "") + "event " + eventId);
        }
    }
}
