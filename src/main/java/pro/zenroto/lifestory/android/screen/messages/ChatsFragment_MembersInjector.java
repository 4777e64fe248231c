/*
 * Sets the four injected fields of a ChatsFragment. BaseFragment's fields are injected first
 * through supertypeInjector. Then api, messagesProvider, socketHelper and picasso each take the
 * value their Provider returns at that moment. The injector holds only providers, so one instance
 * can serve many fragments.
 */
package pro.zenroto.lifestory.android.screen.messages;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.ServerApi;

public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ServerApi> apiProvider;
  private final Provider<MessagesProvider> messagesProvider;
  private final Provider<WebSocketHelper> socketHelperProvider;
  private final Provider<Picasso> picassoProvider;

  /**
   * The asserts check for null only when assertions are enabled. create passes its arguments
   * straight to this constructor.
   */
  public ChatsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<MessagesProvider> messagesProvider, Provider<WebSocketHelper> socketHelperProvider, Provider<Picasso> picassoProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert socketHelperProvider != null;
    this.socketHelperProvider = socketHelperProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(ChatsFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set before subclass fields. The fragment's fields are package-visible, which
    // is what lets this class assign them directly.
    supertypeInjector.injectMembers(instance);
    instance.api = apiProvider.get();
    instance.messagesProvider = messagesProvider.get();
    instance.socketHelper = socketHelperProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static MembersInjector<ChatsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ServerApi> apiProvider, Provider<MessagesProvider> messagesProvider, Provider<WebSocketHelper> socketHelperProvider, Provider<Picasso> picassoProvider) {
    return new ChatsFragment_MembersInjector(supertypeInjector, apiProvider, messagesProvider, socketHelperProvider, picassoProvider);
  }
}
