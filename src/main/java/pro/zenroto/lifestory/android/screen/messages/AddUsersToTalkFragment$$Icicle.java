/*
 * Saves and restores the fragment's chatId, added and newUsers fields in a Bundle. Each key is
 * prefixed with this class's full name, so it cannot clash with keys the parent helper writes for
 * BaseUsersFragment's fields. The parent helper runs first on save and last on restore, so both
 * classes' fields travel in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

/**
 * Automatic state storage for {@link pro.zenroto.lifestory.android.screen.messages.AddUsersToTalkFragment}.
 */
public class AddUsersToTalkFragment$$Icicle implements StateHelper<android.os.Bundle> {
  private final StateHelper<android.os.Bundle> parent = new BaseUsersFragment$$Icicle();

  /**
   * Every key is this prefix plus the field name, for example the prefix followed by "chatId".
   */
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.AddUsersToTalkFragment$$Icicle.";

  public android.os.Bundle restoreInstanceState(Object target, android.os.Bundle savedInstanceState) {
    // With no saved state nothing is restored, including the parent's fields, and null is
    // returned.
    if (savedInstanceState == null) {
      return null;
    }
    AddUsersToTalkFragment typedTarget = (AddUsersToTalkFragment) target;
    android.os.Bundle typedState = (android.os.Bundle)savedInstanceState;
      typedTarget.added = savedInstanceState.getParcelableArrayList(BASE_KEY + "added");
      typedTarget.newUsers = savedInstanceState.getParcelableArrayList(BASE_KEY + "newUsers");
      typedTarget.chatId = savedInstanceState.getString(BASE_KEY + "chatId");

    return parent.restoreInstanceState(typedTarget, typedState);
  }

  public android.os.Bundle saveInstanceState(Object target, android.os.Bundle savedInstanceState) {
    AddUsersToTalkFragment typedTarget = (AddUsersToTalkFragment) target;
    // Parent fields are written into the same Bundle before this class's own entries.
    parent.saveInstanceState(typedTarget, savedInstanceState);
    android.os.Bundle typedState = (android.os.Bundle)savedInstanceState;
    typedState.putParcelableArrayList(BASE_KEY + "added", typedTarget.added);
    typedState.putParcelableArrayList(BASE_KEY + "newUsers", typedTarget.newUsers);
    typedState.putString(BASE_KEY + "chatId", typedTarget.chatId);
    
    
    // Returns the same Bundle it was given, now filled.
    return savedInstanceState;
  }
}
