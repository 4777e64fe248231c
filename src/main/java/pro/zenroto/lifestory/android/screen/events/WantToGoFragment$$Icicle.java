/*
 * Keeps WantToGoFragment's participants in a Bundle under a class-prefixed key and hands the rest
 * of the state to BaseUsersFragment$$Icicle. On save the parent writes first; on restore
 * participants is read first and then the parent's result is returned.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.network.FilmParticipants;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment$$Icicle;

public class WantToGoFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.events.WantToGoFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseUsersFragment$$Icicle();

  @Override
  public Bundle restoreInstanceState(Object obj, Bundle state) {
    WantToGoFragment target = (WantToGoFragment) obj;
    // With no saved Bundle, participants keeps whatever setParticipants gave it, and null is
    // returned.
    if (state == null) {
      return null;
    }
    target.participants = (FilmParticipants) state.getParcelable(BASE_KEY + "participants");
    return parent.restoreInstanceState(target, state);
  }

  @Override
  public Bundle saveInstanceState(Object obj, Bundle state) {
    WantToGoFragment target = (WantToGoFragment) obj;
    parent.saveInstanceState(target, state);
    state.putParcelable(BASE_KEY + "participants", target.participants);
    return state;
  }
}
