/*
 * Saves and restores the conversation screen's Icepick-marked fields to and from a Bundle, one key
 * per field under a fixed class-name prefix, and hands the inherited photo-attachment fields to
 * the parent screen's helper.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;

public class MessagesFragment$$Icicle implements icepick.StateHelper<Bundle> {

  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.messages.MessagesFragment$$Icicle.";
  private final icepick.StateHelper<Bundle> parent = new pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object object, Bundle state) {
    // A null Bundle means nothing was saved, so no field is touched and the parent helper is not
    // called either.
    if (state == null) {
      return null;
    }
    final pro.zenroto.lifestory.android.screen.messages.MessagesFragment target = (pro.zenroto.lifestory.android.screen.messages.MessagesFragment) object;
    final Bundle bundle = state;
    target.messages = bundle.getParcelableArrayList(BASE_KEY + "messages");
    target.stickers = bundle.getParcelableArrayList(BASE_KEY + "stickers");
    target.interlocutors = bundle.getParcelableArrayList(BASE_KEY + "interlocutors");
    target.chatId = bundle.getString(BASE_KEY + "chatId");
    target.chat = bundle.getParcelable(BASE_KEY + "chat");
    target.isPrivate = bundle.getBoolean(BASE_KEY + "isPrivate");
    target.isSystemChat = bundle.getBoolean(BASE_KEY + "isSystemChat");

    // Own fields are read first and the parent's after them; the Bundle the parent returns becomes
    // the result.
    Bundle parentState = parent.restoreInstanceState(target, state);
    state = parentState;
    return state;
  }

  @Override
  public Bundle saveInstanceState(Object object, Bundle state) {
    final pro.zenroto.lifestory.android.screen.messages.MessagesFragment target = (pro.zenroto.lifestory.android.screen.messages.MessagesFragment) object;
    // The parent writes its keys before this class adds its own; the distinct key prefix keeps the
    // two sets apart inside the one shared Bundle.
    parent.saveInstanceState(target, state);
    final Bundle bundle = state;
    bundle.putParcelableArrayList(BASE_KEY + "messages", target.messages);
    bundle.putParcelableArrayList(BASE_KEY + "stickers", target.stickers);
    bundle.putParcelableArrayList(BASE_KEY + "interlocutors", target.interlocutors);
    bundle.putString(BASE_KEY + "chatId", target.chatId);
    bundle.putParcelable(BASE_KEY + "chat", target.chat);
    bundle.putBoolean(BASE_KEY + "isPrivate", target.isPrivate);
    bundle.putBoolean(BASE_KEY + "isSystemChat", target.isSystemChat);

    return state;
  }
}
