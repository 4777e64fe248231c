/*
 * Fills the @Inject fields of a ContactDataDialogFragment. The BaseDialogFragment injector runs
 * first for the inherited fields, then toaster is taken from its Provider. A null fragment is
 * rejected with a NullPointerException before anything is set.
 */
package pro.zenroto.lifestory.android.screen.dialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.ensuring.Toaster;

public final class ContactDataDialogFragment_MembersInjector
    implements MembersInjector<ContactDataDialogFragment> {
  private final MembersInjector<BaseDialogFragment> supertypeInjector;
  private final Provider<Toaster> toasterProvider;

  public ContactDataDialogFragment_MembersInjector(
      MembersInjector<BaseDialogFragment> supertypeInjector, Provider<Toaster> toasterProvider) {
    // These asserts only fire when assertions are enabled. Otherwise a null argument shows up
    // later, when injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
  }

  @Override
  public void injectMembers(ContactDataDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.toaster = toasterProvider.get();
  }

  public static MembersInjector<ContactDataDialogFragment> create(
      MembersInjector<BaseDialogFragment> supertypeInjector, Provider<Toaster> toasterProvider) {
    return new ContactDataDialogFragment_MembersInjector(supertypeInjector, toasterProvider);
  }
}
