/*
 * Saves and restores the three NewConversationFragment fields marked @Icicle (users, chat,
 * groupPhoto) in a Bundle, and hands inherited state to the BaseUsersFragment helper held in
 * parent. Each key is BASE_KEY plus the field name, so the save and restore calls must use the
 * same suffixes. Saving runs the parent first. Restoring reads this class's fields first and then
 * returns whatever the parent restore returns.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

import icepick.StateHelper;

import java.io.File;

import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class NewConversationFragment$$Icicle implements StateHelper<Bundle> {
    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();
    /**
     * Prefixing with the full class name keeps these keys apart from the parent's keys and other
     * screens' keys in the same Bundle.
     */
    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.NewConversationFragment$$Icicle.";

    @Override public android.os.Bundle restoreInstanceState(Object target, android.os.Bundle inState) {
        NewConversationFragment t = (NewConversationFragment) target;
        // A null Bundle, as on a first launch, leaves every field untouched and skips the parent
        // restore as well.
        if (inState == null) return null;
        Bundle state = inState;
        t.users = state.getParcelableArrayList(BASE_KEY + "users");
        t.chat = (Chat) state.getParcelable(BASE_KEY + "chat");
        // File is stored as Serializable because it is not Parcelable; a missing key reads back as
        // null.
        t.groupPhoto = (File) state.getSerializable(BASE_KEY + "groupPhoto");
        return parent.restoreInstanceState(t, inState);
    }

    @Override public android.os.Bundle saveInstanceState(Object target, android.os.Bundle outState) {
        NewConversationFragment t = (NewConversationFragment) target;
        parent.saveInstanceState(t, outState);
        Bundle state = outState;
        state.putParcelableArrayList(BASE_KEY + "users", t.users);
        state.putParcelable(BASE_KEY + "chat", t.chat);
        state.putSerializable(BASE_KEY + "groupPhoto", t.groupPhoto);
        return outState;
    }
}
