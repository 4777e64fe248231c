/*
 * Server-pushed WebSocket events as rx Observables, mirroring the WebSocketAPI requests: call
 * signalling, counters, new messages, and typing and read notices.
 */
package pro.zenroto.lifestory.android.network;

import rx.Observable;

public interface WebSocketEvents {

    Observable<IncomingCallParams> incomingCall();

    Observable<AcceptRejectCallParams> acceptCall();

    Observable<AcceptRejectCallParams> hangup();

    Observable<IceCandidateEvent> iceCandidate();

    Observable<SDPSignalling> sdpOffer();

    Observable<SDPSignalling> sdpAnswer();

    Observable<Counters> counters();

    Observable<Message> newMessage();

    Observable<MessageEvent.Typing> typing();

    Observable<MessageEvent.Read> read();
}
