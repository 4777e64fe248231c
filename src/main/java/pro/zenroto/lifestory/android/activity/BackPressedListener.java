/*
 * Implemented by a fragment that can veto the activity's back-button handling.
 */
package pro.zenroto.lifestory.android.activity;

public interface BackPressedListener {

    boolean allowBackPress();

}
