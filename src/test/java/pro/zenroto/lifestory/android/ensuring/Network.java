/*
 * Test helper that controls what ConnectivityManager reports as the active network. connected only
 * changes the reported state, for code that asks. set also sends the connectivity broadcast, so
 * receivers registered in the running app react as they would to a real change.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/** The device's network, as the system reports it to the app. */
public final class Network {
    private Network() {
    }

    /** The device goes offline or online; the system tells the running app with its broadcast. */
    public static void set(boolean online) {
        connected(online);
        // The broadcast is sent after the state changes, so a receiver that queries the manager on
        // receipt sees the new state.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The network's state, as the system reports it to whoever asks. */
    public static void connected(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Always a Wi-Fi network. online picks CONNECTED or DISCONNECTED for both the detailed and
        // the coarse state, so the two agree.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
