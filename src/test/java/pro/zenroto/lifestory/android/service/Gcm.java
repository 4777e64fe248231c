/*
 * Test helpers for the push channel at the app's edge. push builds the RECEIVE broadcast that a
 * push arrives as and sends it to the app. notifications and title read back what the app then
 * posted, through Robolectric's shadow NotificationManager.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** GCM at the host's edge: a push delivered as its RECEIVE broadcast, and the notifications shown. */
public final class Gcm {
    private Gcm() {
    }

    /** Delivers a push with the backend's data (key, value, ...), as GCM delivers it to the app. */
    public static void push(String... data) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        intent.putExtra("from", "gcm-sender");
        // Arguments are read in pairs, key then value, so data needs an even length; an odd count
        // throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2)
            intent.putExtra(data[i], data[i + 1]);
        app.sendBroadcast(intent);
    }

    public static List<Notification> notifications() {
        // Every notification posted so far, as the shadow NotificationManager recorded it.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    public static String title(Notification notification) {
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
