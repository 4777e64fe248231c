/*
 * Copies the users list and the add flag of a SelectUsersToTalkFragment into and out of a Bundle,
 * using keys formed from BASE_KEY plus the field name. Inherited fields are handled by the
 * BaseUsersFragment helper held in parent.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class SelectUsersToTalkFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.SelectUsersToTalkFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object target, Bundle bundle) {
    SelectUsersToTalkFragment view = (SelectUsersToTalkFragment) target;
    // Without a bundle nothing is restored. With a bundle, a missing key leaves users null and add
    // false.
    if (bundle == null) {
      return null;
    }
    view.users = bundle.getParcelableArrayList(BASE_KEY + "users");
    view.add = bundle.getBoolean(BASE_KEY + "add");
    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object target, Bundle bundle) {
    SelectUsersToTalkFragment view = (SelectUsersToTalkFragment) target;
    // Parent state is written first, and into the same bundle.
    parent.saveInstanceState(target, bundle);
    bundle.putParcelableArrayList(BASE_KEY + "users", view.users);
    bundle.putBoolean(BASE_KEY + "add", view.add);
    return bundle;
  }
}
