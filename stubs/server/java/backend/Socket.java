/*
 * Part of the backend stand-in (see Backend): the JSON-RPC web socket. A connection is let in by
 * the session of its SID cookie; each request is answered with its id and a result or an error,
 * and the server notifies users of events with requests that have no id.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

final class Socket extends WebSocketServer {

    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    Socket(Backend backend, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.backend = backend;
        setReuseAddr(true);
    }

    void open() throws IOException {
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (failure != null)
            throw new IOException(failure);
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket connection, Draft draft, ClientHandshake request) throws InvalidDataException {
        String sid = Request.cookie(request.getFieldValue("Cookie"), "SID");
        synchronized (backend) {
            if (sid == null || !backend.sessions.containsKey(sid))
                throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "Not signed in");
        }
        connection.setAttachment(sid);
        return super.onWebsocketHandshakeReceivedAsServer(connection, draft, request);
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject call = new JsonParser().parse(text).getAsJsonObject();
        JsonObject answer = backend.call(Backend.str(call, "method"), new Request(backend, connection.<String>getAttachment(), call.get("params")));
        answer.addProperty("jsonrpc", "2.0");
        answer.add("id", call.get("id"));
        connection.send(answer.toString());
    }

    /** Sends a notification to every connection of the user. */
    void notify(String userId, String method, JsonObject params) {
        String text = Backend.object("jsonrpc", "2.0", "method", method, "params", params).toString();
        for (WebSocket connection : getConnections()) {
            if (userId.equals(backend.sessions.get(connection.<String>getAttachment())))
                connection.send(text);
        }
    }

    /**
     * Closes every connection before the server stops: WebSocketServer.stop closes them after it
     * has told its selector to end, and a close frame written then finds the selector closed.
     */
    @Override
    public void stop(int timeout) throws InterruptedException {
        for (WebSocket connection : getConnections())
            connection.close(CloseFrame.GOING_AWAY);
        super.stop(timeout);
    }

    /** Drops the user's connections, as a network or server failure would. */
    void drop(String userId) {
        for (WebSocket connection : getConnections()) {
            if (userId.equals(backend.sessions.get(connection.<String>getAttachment())))
                connection.closeConnection(CloseFrame.ABNORMAL_CLOSE, "Dropped");
        }
    }

    boolean online(String userId) {
        for (WebSocket connection : getConnections()) {
            if (userId.equals(backend.sessions.get(connection.<String>getAttachment())))
                return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
        if (connection == null) {
            failure = e;
            started.countDown();
        }
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }
}
