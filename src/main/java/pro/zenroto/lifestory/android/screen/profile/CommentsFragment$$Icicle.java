/*
 * Saves and restores a CommentsFragment's message and comment list as Parcelables under keys
 * prefixed by BASE_KEY. Base-class state is delegated to the BaseFragment helper in the same
 * Bundle. Restoring a null Bundle returns null and leaves the fragment unchanged.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;
import pro.zenroto.lifestory.android.network.BlogMessage;

public class CommentsFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.CommentsFragment$$Icicle.";

  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object object, Bundle bundle) {
    if (bundle == null) return null;
    CommentsFragment target = (CommentsFragment) object;
    target.message = (BlogMessage) bundle.getParcelable(BASE_KEY + "message");
    // If no list was saved under this key, the result is null, and onViewCreated then loads
    // comments from the server instead.
    target.comments = bundle.getParcelableArrayList(BASE_KEY + "comments");

    return parent.restoreInstanceState(target, bundle);
  }

  @Override
  public Bundle saveInstanceState(Object object, Bundle bundle) {
    CommentsFragment target = (CommentsFragment) object;
    parent.saveInstanceState(target, bundle);

    bundle.putParcelable(BASE_KEY + "message", target.message);
    bundle.putParcelableArrayList(BASE_KEY + "comments", target.comments);

    return bundle;
  }
}
