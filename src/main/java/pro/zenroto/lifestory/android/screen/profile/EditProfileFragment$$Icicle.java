/*
 * Saves and restores EditProfileFragment's state fields in a Bundle, each under a key made of
 * BASE_KEY plus the field name, and chains to the BaseFragment helper so the base class's fields
 * travel in the same Bundle. Saving writes the parent's entries first and then this fragment's.
 * Restoring sets this fragment's fields first and returns whatever the parent helper returns.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

public class EditProfileFragment$$Icicle implements StateHelper<android.os.Bundle> {
  /**
   * The class-name prefix keeps these keys apart from other entries in the same Bundle, including
   * the parent helper's.
   */
  private static final java.lang.String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.EditProfileFragment$$Icicle.";
  private final StateHelper<android.os.Bundle> parent = new pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle();

  @Override public android.os.Bundle restoreInstanceState(Object target, android.os.Bundle state) {
    // A null state means nothing was saved, so every field keeps its current value and the parent
    // helper is not called.
    if (state == null) {
      return null;
    }
    EditProfileFragment typedTarget = (EditProfileFragment) target;
    Bundle bundle = state;
    typedTarget.userObject = (pro.zenroto.lifestory.android.network.UserObject) bundle.getParcelable(BASE_KEY + "userObject");
    typedTarget.written = (android.os.Bundle) bundle.getBundle(BASE_KEY + "written");
    // A key missing from the Bundle reads back as 0 for columns and as false for update, the
    // Bundle defaults.
    typedTarget.columns = (int) bundle.getInt(BASE_KEY + "columns");
    typedTarget.update = (boolean) bundle.getBoolean(BASE_KEY + "update");
    typedTarget.photos = bundle.getParcelableArrayList(BASE_KEY + "photos");
    typedTarget.questions = bundle.getParcelableArrayList(BASE_KEY + "questions");
    typedTarget.relationType = (String) bundle.getString(BASE_KEY + "relationType");
    // The parent is restored last, and its result becomes this method's result.
    return parent.restoreInstanceState(target, bundle);
  }

  @Override public android.os.Bundle saveInstanceState(Object target, android.os.Bundle state) {
    EditProfileFragment typedTarget = (EditProfileFragment) target;
    // The parent helper writes into the same Bundle before this fragment's keys are added.
    parent.saveInstanceState(target, state);
    Bundle bundle = state;
    bundle.putParcelable(BASE_KEY + "userObject", (android.os.Parcelable) typedTarget.userObject);
    bundle.putBundle(BASE_KEY + "written", typedTarget.written);
    bundle.putInt(BASE_KEY + "columns", typedTarget.columns);
    bundle.putBoolean(BASE_KEY + "update", typedTarget.update);
    bundle.putParcelableArrayList(BASE_KEY + "photos", typedTarget.photos);
    bundle.putParcelableArrayList(BASE_KEY + "questions", typedTarget.questions);
    bundle.putString(BASE_KEY + "relationType", typedTarget.relationType);
    return state;
  }
}
