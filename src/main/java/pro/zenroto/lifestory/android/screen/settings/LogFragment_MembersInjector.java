/*
 * Fills LogFragment's injected log field as a Dagger members injector. It runs the BaseFragment
 * injector first for inherited fields, then takes log from its provider. A null instance throws
 * NullPointerException. The constructor's null checks are asserts and run only when assertions are
 * enabled. create is a static factory wrapping the constructor.
 */
package pro.zenroto.lifestory.android.screen.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;

public final class LogFragment_MembersInjector implements MembersInjector<LogFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DatabaseLog> logProvider;

  public LogFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DatabaseLog> logProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert logProvider != null;
    this.logProvider = logProvider;
  }

  @Override
  public void injectMembers(LogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before log, so superclass members are set by the time this
    // fragment's own field is.
    supertypeInjector.injectMembers(instance);
    instance.log = logProvider.get();
  }

  public static MembersInjector<LogFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<DatabaseLog> logProvider) {
    return new LogFragment_MembersInjector(supertypeInjector, logProvider);
  }
}
