/*
 * Dagger members injector for GCMReceiver. It holds one provider per injected field. injectMembers
 * first runs the supertype injector, then assigns each field the value its provider returns. The
 * static create factory only forwards its arguments to the constructor. Direct field assignment
 * works because the fields are package-private and this class is in the same package.
 */
package pro.zenroto.lifestory.android.service;

import android.support.v4.content.WakefulBroadcastReceiver;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.NotificationsSettings;

import rx.Scheduler;

public final class GCMReceiver_MembersInjector implements MembersInjector<GCMReceiver> {
  private final MembersInjector<WakefulBroadcastReceiver> supertypeInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Scheduler> mainThreadProvider;
  private final Provider<MessagesProvider> messagesProvider;
  private final Provider<NotificationsSettings> notificationsSettingsProvider;

  public GCMReceiver_MembersInjector(
      MembersInjector<WakefulBroadcastReceiver> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<Scheduler> mainThreadProvider,
      Provider<MessagesProvider> messagesProvider,
      Provider<NotificationsSettings> notificationsSettingsProvider) {  
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert mainThreadProvider != null;
    this.mainThreadProvider = mainThreadProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert notificationsSettingsProvider != null;
    this.notificationsSettingsProvider = notificationsSettingsProvider;
  }

  @Override
  public void injectMembers(GCMReceiver instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.picasso = picassoProvider.get();
    instance.mainThread = mainThreadProvider.get();
    instance.messagesProvider = messagesProvider.get();
    instance.notificationsSettings = notificationsSettingsProvider.get();
  }

  public static MembersInjector<GCMReceiver> create(
      MembersInjector<WakefulBroadcastReceiver> supertypeInjector,
      Provider<Picasso> picassoProvider,
      Provider<Scheduler> mainThreadProvider,
      Provider<MessagesProvider> messagesProvider,
      Provider<NotificationsSettings> notificationsSettingsProvider) {  
      return new GCMReceiver_MembersInjector(supertypeInjector, picassoProvider, mainThreadProvider, messagesProvider, notificationsSettingsProvider);
  }
}
