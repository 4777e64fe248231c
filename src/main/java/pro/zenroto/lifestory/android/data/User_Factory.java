/*
 * Creates a User for Dagger by calling the no-argument constructor, then running the members
 * injector on the new instance.
 */
package pro.zenroto.lifestory.android.data;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class User_Factory implements Factory<User> {
  private final MembersInjector<User> membersInjector;

  public User_Factory(MembersInjector<User> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public User get() {
    User instance = new User();
    // The constructor already calls App.inject, so fields are filled before this call as well.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<User> create(MembersInjector<User> membersInjector) {
    return new User_Factory(membersInjector);
  }
}
