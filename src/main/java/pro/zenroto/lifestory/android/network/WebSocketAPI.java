/*
 * Outgoing WebSocket requests for chat and calls. Each method names its payload keys through
 * @Parameter and returns an rx Observable. The requests cover messages, typing and read notices,
 * call setup and teardown, WebRTC signalling (ICE candidates and SDP offer and answer) and a
 * counters query.
 */
package pro.zenroto.lifestory.android.network;

import java.util.List;

import pro.zenroto.lifestory.android.ensuring.serializing.Parameter;

import rx.Observable;

public interface WebSocketAPI {

    Observable<MessageResponse> sendMessage(@Parameter("chat") String chat,
                                            @Parameter("text") String text,
                                            @Parameter("images") List<String> images,
                                            @Parameter("token") String token);

    /**
     * Overload that also sends a sticker id under the "sticker" key.
     */
    Observable<MessageResponse> sendMessage(@Parameter("chat") String chat,
                                            @Parameter("text") String text,
                                            @Parameter("images") List<String> images,
                                            @Parameter("sticker") String stickerId,
                                            @Parameter("token") String token);

    Observable<Object> iAmTyping(@Parameter("chat") String chat);

    Observable<Object> read(@Parameter("chat") String chat);

    Observable<Object> call(@Parameter("userId") String userId);

    Observable<Object> call(@Parameter("userId") String userId, @Parameter("connectionId") String connectionId);

    /**
     * CallFragment passes true for missed only when the caller backs out of an outgoing call.
     */
    Observable<Object> hangup(@Parameter("userId") String userId, @Parameter("missed") boolean missed);

    Observable<Object> acceptCall(@Parameter("userId") String userId);

    /**
     * The Java parameter userId travels under the key "user" here and in both SDP methods, but
     * under "userId" in the call methods.
     */
    Observable<Object> iceCandidate(@Parameter("sdpMid") String sdpMid,
                                    @Parameter("sdpIndex") int sdpIndex,
                                    @Parameter("sdp") String sdp,
                                    @Parameter("user") String userId);

    Observable<Object> sdpOffer(@Parameter("sdp") String sdp,
                                @Parameter("user") String userId);

    Observable<Object> sdpAnswer(@Parameter("sdp") String sdp,
                                 @Parameter("user") String userId);

    Observable<Counters> counters();
}
