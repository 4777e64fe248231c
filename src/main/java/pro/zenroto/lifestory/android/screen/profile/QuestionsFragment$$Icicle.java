/*
 * Saves and restores a QuestionsFragment's questions list and current page index in a Bundle,
 * under keys prefixed with this class's full name. It chains to the BaseFragment helper, so
 * inherited state travels in the same Bundle.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;

import icepick.StateHelper;

import pro.zenroto.lifestory.android.activity.BaseFragment$$Icicle;

public class QuestionsFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "pro.zenroto.lifestory.android.screen.profile.QuestionsFragment$$Icicle.";
  private final StateHelper<Bundle> parent = new BaseFragment$$Icicle();

  @Override public Bundle restoreInstanceState(Object target, Bundle savedInstanceState) {
    // With no saved Bundle nothing is restored and null is returned, leaving the fragment's fields
    // as they were.
    if (savedInstanceState == null) {
      return null;
    }
    QuestionsFragment target$ = (QuestionsFragment) target;
    target$.questions = savedInstanceState.getParcelableArrayList(BASE_KEY + "questions");
    // A Bundle without this key gives 0, so the pager reopens on the first question.
    target$.index = savedInstanceState.getInt(BASE_KEY + "index");
    return parent.restoreInstanceState(target, savedInstanceState);
  }

  @Override public Bundle saveInstanceState(Object target, Bundle outState) {
    QuestionsFragment target$ = (QuestionsFragment) target;
    // Parent state is written before this class's own keys, mirroring restore, which reads this
    // class's keys before delegating.
    parent.saveInstanceState(target, outState);
    outState.putParcelableArrayList(BASE_KEY + "questions", target$.questions);
    outState.putInt(BASE_KEY + "index", target$.index);
    return outState;
  }
}
