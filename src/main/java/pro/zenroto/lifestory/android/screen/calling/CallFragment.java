/*
 * A full-screen voice call that moves one CallingState from INCOMING or OUTGOING through
 * CONNECTING and TALK to ENDED. Call requests go out through WebSocketAPI, and peer accepts and
 * hangups arrive through WebSocketEvents. RTCController runs the media session. setState is the
 * single place that updates the binding, ring, ringback tone, audio routing and connection
 * watching. setUser or setIncoming must run before onCreate, because onCreate reads state to
 * choose the outgoing or incoming path.
 */
package pro.zenroto.lifestory.android.screen.calling;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.RTCController;
import pro.zenroto.lifestory.android.databinding.ScreenCallBinding;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.network.AcceptRejectCallParams;
import pro.zenroto.lifestory.android.network.IncomingCallParams;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;

import rx.Observable;

public class CallFragment extends BaseFragment implements BackPressedListener {

    @Inject WebSocketEvents events;
    @Inject WebSocketAPI api;
    @Inject RTCController rtcController;
    @Inject Picasso picasso;

    /**
     * Both fields survive recreation via CallFragment$$Icicle. state defaults to INCOMING, so a
     * fragment built without setUser acts as the callee.
     */
    @Icicle
    TinyUserObject userObject;
    @Icicle
    CallingState state = CallingState.INCOMING;

    /**
     * Set once startObserveConnection has subscribed, so a TALK to CONNECTING round trip never
     * subscribes twice.
     */
    boolean connectionIsObserving;

    /**
     * Marks the call as outgoing to this user. Like setIncoming, it returns this for chaining and
     * only matters before onCreate.
     */
    public CallFragment setUser(TinyUserObject userObject) {
        this.userObject = userObject;
        state = CallingState.OUTGOING;
        return this;
    }

    public CallFragment setIncoming() {
        state = CallingState.INCOMING;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no user was set or restored, one is built from the argument keys id, name and
        // avatar, and assumed to be online.
        if (this.userObject == null) {
            userObject = new TinyUserObject();
            userObject.id = getArguments().getString("id");
            userObject.name = getArguments().getString("name");
            userObject.avatar = getArguments().getString("avatar");
            userObject.online = true;
        }
        if (state == CallingState.OUTGOING) {
            post(new Runnable() {
                @Override
                public void run() {
                    makeTone(true);
                }
            });
            api.call(userObject.id)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Object>() {
                        @Override
                        public void onNext(Object o) {
                        }
                    });
            // When the peer accepts, media starts toward the accepting user's id, and the screen
            // waits in CONNECTING until the connection reports up.
            events.acceptCall().observeOn(uiScheduler).subscribe(new FragmentSubscription<AcceptRejectCallParams>() {
                @Override
                public void onNext(AcceptRejectCallParams acceptRejectCallParams) {
                    rtcController.call(acceptRejectCallParams.userId);
                    setState(CallingState.CONNECTING);
                }
            });
        } else if (state == CallingState.INCOMING) {
            // startNotify uses vibrator, which is only assigned in onViewCreated, so the ring must
            // not start before that.
            post(new Runnable() {
                @Override
                public void run() {
                    startNotify();
                }
            });
            // debounce passes an event on only after 3 quiet seconds: events at 0 s and 1 s give
            // one emission at 4 s. If the call is still unanswered by then, it ends.
            events.incomingCall().debounce(3, TimeUnit.SECONDS).observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<IncomingCallParams>() {
                        @Override
                        public void onNext(IncomingCallParams incomingCallParams) {
                            if (state == CallingState.INCOMING) {
                                setState(CallingState.ENDED);
                            }
                        }
                    });

        }
        // A hangup carrying the signed-in user's own id shows the no-answer message. One carrying
        // the other party's id shows a decline toast to a caller, or pops the screen for a callee.
        // Every hangup then ends the call and the media session.
        events.hangup().observeOn(uiScheduler).subscribe(new FragmentSubscription<AcceptRejectCallParams>() {
            @Override
            public void onNext(AcceptRejectCallParams acceptRejectCallParams) {
                if (acceptRejectCallParams.userId.equals(user.getId())) {
                    showToast(R.string.no_answer);
                } else if (acceptRejectCallParams.userId.equals(userObject.id)) {
                    if (state == CallingState.OUTGOING) {
                        showToast(userObject.name + " " + getString(R.string.user_rejected_call));
                    } else if (state == CallingState.INCOMING) {
                        getFragmentStack().pop();
                    }
                }
                setState(CallingState.ENDED);
                rtcController.finishSession();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before any setState call, since setState writes into it.
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_call, container, false);
        return binding.getRoot();
    }

    private ScreenCallBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewController().hideHead(false);
        PermissionUtils.requestMicrophonePermission(getActivity());
        binding.setCallee(userObject);
        binding.setState(state);
        binding.bMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hangs up, ends the call and replaces this screen with a chat with the same user.
                // materialize turns errors into plain notifications, so the bare subscribe() does
                // not throw OnErrorNotImplementedException when the request fails.
                api.hangup(userObject.id, false)
                        .materialize()
                        .subscribe();
                setState( CallingState.ENDED );
                FragmentStack fragmentStack = getFragmentStack();
                fragmentStack.pop();
                fragmentStack.push(new MessagesFragment().setUser(userObject));
            }
        });
        binding.bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.hangup(userObject.id, false)
                        .materialize()
                        .subscribe();
                setState(CallingState.ENDED);
                stopNotify();
                if (state == CallingState.INCOMING) {
                    getFragmentStack().pop();
                }
            }
        });
        binding.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Media is accepted first and the server is told next. setState has already
                // stopped the ring, so stopNotify repeats that.
                rtcController.acceptCall(userObject.id);
                setState(CallingState.CONNECTING);
                api.acceptCall(userObject.id)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                            }
                        });
                stopNotify();
            }
        });
        // startNotify and stopNotify both read vibrator, so neither may run before this line.
        vibrator = ( ( Vibrator ) getActivity().getSystemService( Context.VIBRATOR_SERVICE ));
    }

    @Override
    public void onPause() {
        // Leaving the foreground silences ring, vibration and ringback tone.
        stopNotify();
        makeTone(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        picasso.cancelRequest(binding.ivAvatar);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Whatever state the call reached, destruction closes the media session and resets audio
        // to normal mode with the speaker on.
        rtcController.finishSession();
        AudioManager audioManager = ( ( AudioManager ) getActivity().getSystemService(Context.AUDIO_SERVICE));
        audioManager.setMode( AudioManager.MODE_NORMAL );
        audioManager.setSpeakerphoneOn(true);
        super.onDestroy();
    }

    /**
     * Ringing always stops here, and the ringback tone is kept only in CONNECTING and OUTGOING.
     * For example, OUTGOING to CONNECTING keeps the tone and starts connection watching once,
     * while CONNECTING to TALK releases the tone and routes audio to the earpiece in communication
     * mode.
     */
    private void setState(CallingState state) {
        this.state = state;
        binding.setState(state);
        stopNotify();
        makeTone(state == CallingState.CONNECTING || state == CallingState.OUTGOING);
        switch (state) {
            case TALK:
                AudioManager audioManager = ( AudioManager ) getActivity().getSystemService( Context.AUDIO_SERVICE );
                audioManager.setMode( AudioManager.MODE_IN_COMMUNICATION );
                audioManager.setSpeakerphoneOn( false );
                break;
            case CONNECTING:
                if (!connectionIsObserving) {
                    startObserveConnection();
                    connectionIsObserving = true;
                }
                break;
            case ENDED:
                // Leaves the end screen up for 3 seconds, then pops the fragment.
                Observable.timer(3, TimeUnit.SECONDS).observeOn(uiScheduler).subscribe(new FragmentSubscription<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        getFragmentStack().pop();
                    }
                });
                break;
        }
    }

    private void startObserveConnection() {
        // true while CONNECTING moves to TALK, false while TALK falls back to CONNECTING, and any
        // other state ignores the value.
        rtcController.observeConnectionState().observeOn(uiScheduler).subscribe(new FragmentSubscription<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                Easy.logI("Observe connection, connected:", aBoolean);
                if (state == CallingState.TALK && !aBoolean) {
                    setState(CallingState.CONNECTING);
                }
                if (state == CallingState.CONNECTING && aBoolean) {
                    setState(CallingState.TALK);
                }
            }
        });
    }

    /**
     * Turning the tone on creates a looping ringback player only when none is playing, and routes
     * audio to the earpiece. Turning it off restores normal mode with the speaker only if a player
     * exists, so later off calls do nothing.
     */
    private void makeTone(boolean make) {
        Easy.logI("Make tone");
        AudioManager audioManager = ( AudioManager ) getActivity().getSystemService( Context.AUDIO_SERVICE );
        if (make) {
            if (tonePlayer == null || !tonePlayer.isPlaying()) {
                tonePlayer = MediaPlayer.create(getActivity(), R.raw.phonetone2);
                tonePlayer.setLooping(true);
                audioManager.setMode( AudioManager.MODE_IN_COMMUNICATION );
                audioManager.setSpeakerphoneOn( false );
                tonePlayer.start();
            }
        } else {
            if (tonePlayer != null) {
                tonePlayer.release();
                tonePlayer = null;
                audioManager.setMode( AudioManager.MODE_NORMAL );
                audioManager.setSpeakerphoneOn( true );
            }
        }
    }

    private MediaPlayer soundPlayer;
    private MediaPlayer tonePlayer;
    private Vibrator vibrator;

    /**
     * Any earlier ring is released before a fresh looping one starts in ringtone mode on the
     * speaker. Vibration runs only on devices that have a vibrator.
     */
    private void startNotify() {
        if ( soundPlayer != null ) {
            stopNotify();
        }
        soundPlayer = MediaPlayer.create( getActivity(), R.raw.ring);
        soundPlayer.setLooping( true );
        AudioManager audioManager = ( AudioManager ) getActivity().getSystemService( Context.AUDIO_SERVICE );
        audioManager.setMode( AudioManager.MODE_RINGTONE );
        audioManager.setSpeakerphoneOn( true );
        soundPlayer.start();

        if ( vibrator.hasVibrator() ) {
            // Waits 0 ms, vibrates 500 ms and pauses 1000 ms. Repeat index 0 loops the pattern
            // from the start until cancel.
            long[] pattern = { 0, 500, 1000 };
            vibrator.vibrate( pattern, 0 );
        }
    }

    private void stopNotify() {
        if ( soundPlayer != null ) {
            soundPlayer.release();
            soundPlayer = null;
        }
        vibrator.cancel();
    }


    @Override
    public boolean allowBackPress() {
        // Every back press sends a hangup and allows leaving. missed is true only when the call is
        // OUTGOING.
        api.hangup(userObject.id, state == CallingState.OUTGOING)
                .materialize()
                .subscribe();
        return true;
    }
}
