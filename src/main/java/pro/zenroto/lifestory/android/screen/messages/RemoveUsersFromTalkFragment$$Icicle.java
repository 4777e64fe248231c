/*
 * Copies the added, removed and chatId fields of a RemoveUsersFromTalkFragment into and out of a
 * Bundle. Each key is BASE_KEY plus the field name. The BaseUsersFragment helper in parent handles
 * the inherited state in the same bundle.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class RemoveUsersFromTalkFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.RemoveUsersFromTalkFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object target, Bundle bundle) {
    RemoveUsersFromTalkFragment view = (RemoveUsersFromTalkFragment) target;
    // With no bundle, restoring does nothing, and the parent helper is not called. The empty
    // removed list and any values passed to set() stay as they are.
    if (bundle == null) {
      return null;
    }
    // A key that is absent from the bundle yields null, and that null overwrites whatever the
    // field held.
    view.added = bundle.getParcelableArrayList(BASE_KEY + "added");
    view.removed = bundle.getParcelableArrayList(BASE_KEY + "removed");
    view.chatId = bundle.getString(BASE_KEY + "chatId");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object target, Bundle bundle) {
    RemoveUsersFromTalkFragment view = (RemoveUsersFromTalkFragment) target;
    // Parent state goes into the same bundle before this class's keys, so one bundle carries both.
    parent.saveInstanceState(target, bundle);
    bundle.putParcelableArrayList(BASE_KEY + "added", view.added);
    bundle.putParcelableArrayList(BASE_KEY + "removed", view.removed);
    bundle.putString(BASE_KEY + "chatId", view.chatId);
    return bundle;
  }
}
