/*
 * Keeps a profile fragment's loaded profile and blog list across recreation by writing them to a
 * Bundle and reading them back. Saving first lets the BaseUsersFragment helper store its own
 * entries and then adds userObject and blog. Restoring reads these two first and then passes the
 * same Bundle to that parent helper, whose result is returned. A null bundle restores nothing and
 * returns null.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class ProfileFragment$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.ProfileFragment$$Icicle.";

  /**
   * Handles the fields the fragment inherits from BaseUsersFragment, so both save and restore go
   * through it as well.
   */
  private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

  public Bundle restoreInstanceState(Object target, Bundle bundle)
  {
    if (bundle == null)
    {
      return null;
    }

    Bundle savedInstanceState = (Bundle) bundle;

    ProfileFragment casted = (ProfileFragment) target;
    casted.userObject = (UserObject) savedInstanceState.getParcelable("pro.zenroto.lifestory.android.screen.profile.ProfileFragment$$Icicle.userObject");
    casted.blog = savedInstanceState.getParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.ProfileFragment$$Icicle.blog");

    return parent.restoreInstanceState(target, savedInstanceState);
  }

  public Bundle saveInstanceState(Object target, Bundle bundle)
  {
    parent.saveInstanceState(target, bundle);

    Bundle outState = (Bundle) bundle;

    ProfileFragment casted = (ProfileFragment) target;
    outState.putParcelable("pro.zenroto.lifestory.android.screen.profile.ProfileFragment$$Icicle.userObject", casted.userObject);
    outState.putParcelableArrayList("pro.zenroto.lifestory.android.screen.profile.ProfileFragment$$Icicle.blog", casted.blog);

    return outState;
  }
}
