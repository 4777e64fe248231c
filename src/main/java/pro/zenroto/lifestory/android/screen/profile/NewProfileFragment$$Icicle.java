/*
 * Copies the fragment's userObject and blog fields into a Bundle and back, under keys prefixed
 * with this helper's full class name. Fields inherited from BaseUsersFragment are handled by that
 * class's helper. Saving lets the parent write first and then adds its own keys. Restoring reads
 * its own keys and then passes the same Bundle on, returning the parent's result.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class NewProfileFragment$$Icicle implements StateHelper<Bundle> {

    private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.NewProfileFragment$$Icicle.";

    private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

    @Override public Bundle restoreInstanceState(Object target, Bundle inState) {
      // With no saved bundle nothing is restored, and the parent helper is not called.
      if (inState == null) {
        return null;
      }
      Bundle state = inState;
      NewProfileFragment view = (NewProfileFragment) target;
      view.userObject = (UserObject) state.getParcelable(BASE_KEY + "userObject");
      view.blog = state.getParcelableArrayList(BASE_KEY + "blog");
      return parent.restoreInstanceState(target, state);
    }

    @Override public Bundle saveInstanceState(Object target, Bundle state) {
      parent.saveInstanceState(target, state);
      NewProfileFragment view = (NewProfileFragment) target;
      state.putParcelable(BASE_KEY + "userObject", view.userObject);
      state.putParcelableArrayList(BASE_KEY + "blog", view.blog);
      return state;
  }
}
