/*
 * Decides whether an incoming notification, described by a Bundle, should be shown. Some types are
 * hidden globally, and message notifications can be switched per chat.
 */
package pro.zenroto.lifestory.android.data;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationsSettings {
    /**
     * Chat id to show flag. Hashtable rejects null keys and values, so a null chat id in
     * showMessageNotifications throws.
     */
    private Map<String, Boolean> messageObservers;
    private Set<String> hiddenTypes;

    @Inject
    public NotificationsSettings() {
        messageObservers = new Hashtable<>();
        hiddenTypes = Collections.synchronizedSet(new HashSet<String>());

        hiddenTypes.add("");
        hiddenTypes.add("counters");
        hiddenTypes.add("counter");
    }

    public boolean needNotification(Bundle params) {
        if (hiddenTypes.contains(params.getString("type", ""))) {
            return false;
        }
        switch (params.getString("type", "")) {
            case "message":
                // Only an explicit false hides a chat: chats never set, or set to true, show.
                Boolean observing = messageObservers.get(params.getString("chat", ""));
                return observing == null || observing;
            default:
                return true;
        }
    }

    public void showMessageNotifications(String chat, boolean show) {
        messageObservers.put(chat, show);
    }

    /**
     * Restores the default of showing every chat; hidden types are kept.
     */
    public void clear() {
        messageObservers.clear();
    }

    public void hideType(String type) {
        hiddenTypes.add(type);
    }

    public void showType(String type) {
        hiddenTypes.remove(type);
    }
}
