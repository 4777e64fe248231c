/*
 * Lists the phases of a call, each tied to the Android string resource shown as its status text.
 */
package pro.zenroto.lifestory.android.screen.calling;

import pro.zenroto.lifestory.android.R;

public enum CallingState {
    INCOMING(R.string.incoming_call), OUTGOING(R.string.outgoing_call), CONNECTING(R.string.connecting), TALK(R.string.talk_going), ENDED(R.string.talk_ended);
    public final int stateText;

    CallingState(int stateText) {
        this.stateText = stateText;
    }
}
