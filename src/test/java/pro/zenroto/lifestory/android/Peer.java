/*
 * Acts as a second user of the in-process backend. The constructor signs up over REST and confirms
 * with the code the backend recorded, and send keeps the session cookie from each answer. connect
 * opens a WebSocket carrying that cookie, and every JSON message that arrives lands in received.
 * rpc sends a JSON-RPC request and picks its answer out of received by id, while poll and
 * awaitNotification take notifications, which have no id, by method. Everything taken is removed,
 * so each message is consumed only once.
 */
package pro.zenroto.lifestory.android;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Another user of the backend stand-in, beside the app's own: its own session over REST, and,
 * once connected, its own socket, whose notifications it keeps.
 */
public final class Peer {
    public final String id, name, email;
    private final RunningBackend server;
    private String session;
    private WebSocketClient socket;
    /**
     * Written by the socket's thread and read by the test's thread; a copy-on-write list lets
     * iteration run while messages arrive.
     */
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /**
     * Source of JSON-RPC ids, unique for this peer; the first request gets 1.
     */
    private final AtomicInteger calls = new AtomicInteger();

    private Peer(RunningBackend server, String name) throws IOException {
        this.server = server;
        this.name = name;
        this.email = Users.email(name);
        // The signup answer's id field is the new user's id.
        id = call("POST", "auth/signup", "name", name, "email", email, "password", "secret").getAsJsonObject().get("id").getAsString();
        // Confirming with the code the backend recorded for this address completes the sign-up;
        // send keeps any session cookie the answer sets.
        call("GET", "auth/signup/confirm?userId=" + id + "&code=" + server.backend.sentCode(email));
    }

    /** A new user, signed up and in with an e-mail address. */
    public static Peer signUp(RunningBackend server, String name) throws IOException {
        return new Peer(server, name);
    }

    /** A REST call under /v1/ with form fields (name, value, ...); the answer's JSON. */
    public JsonElement call(String verb, String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // Pairs are encoded as name=value and joined by '&'; for example ("name", "Bob", "city",
        // "a b") gives name=Bob&city=a+b. An odd number of arguments throws on the last name.
        for (int i = 0; i < form.length; i += 2)
            body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        // With no fields no body is sent at all, so the request carries no Content-Type.
        return send(verb, path, form.length == 0 ? null : "application/x-www-form-urlencoded", body.toString());
    }

    /** A REST call with a JSON body. */
    public JsonElement json(String verb, String path, JsonElement body) throws IOException {
        return send(verb, path, "application/json", body.toString());
    }

    /** Connects the user's socket; its notifications are kept for awaitNotification. */
    public Peer connect() throws Exception {
        // The socket presents the same SID cookie as REST, so connect must follow a call that set
        // session.
        socket = new WebSocketClient(new URI(server.backend.socketUrl()), Collections.singletonMap("Cookie", "SID=" + session)) {
            @Override public void onOpen(ServerHandshake handshake) {
            }

            @Override public void onMessage(String message) {
                // Every message is kept, answers and notifications alike; rpc and poll tell them
                // apart by the id field.
                received.add(new JsonParser().parse(message).getAsJsonObject());
            }

            @Override public void onClose(int code, String reason, boolean remote) {
            }

            @Override public void onError(Exception e) {
            }
        };
        // Waits up to ten seconds for the handshake before giving up.
        if (!socket.connectBlocking(10, TimeUnit.SECONDS))
            throw new IOException("No socket");
        return this;
    }

    public void disconnect() throws InterruptedException {
        socket.closeBlocking();
    }

    /** Calls a socket method and waits for its answer: the result, or the error as an exception. */
    public JsonElement rpc(String method, JsonObject params) throws Exception {
        // Because ids are unique per peer, an answer is matched to its own request even when other
        // messages arrive in between.
        int id = calls.incrementAndGet();
        JsonObject request = new JsonObject();
        request.addProperty("jsonrpc", "2.0");
        request.addProperty("id", id);
        request.addProperty("method", method);
        request.add("params", params);
        socket.send(request.toString());
        // Checks every 10 ms for up to ten seconds; the matching answer is removed so later polls
        // never see it.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (JsonObject answer : received) {
                if (answer.has("id") && answer.get("id").getAsInt() == id) {
                    received.remove(answer);
                    // A JSON-RPC error object becomes an IOException whose message is that
                    // object's JSON.
                    if (answer.has("error"))
                        throw new IOException(answer.get("error").toString());
                    return answer.get("result");
                }
            }
        }
        throw new AssertionError("No answer to " + method);
    }

    /** Waits for the next notification of this method that the socket received, and takes it. */
    public JsonObject awaitNotification(String method) throws InterruptedException {
        // Retries poll every 10 ms for up to ten seconds.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            JsonObject params = poll(method);
            if (params != null)
                return params;
        }
        throw new AssertionError(name + " got no " + method);
    }

    /** Takes the next notification of this method that the socket received, or null if none came. */
    public JsonObject poll(String method) {
        for (Iterator<JsonObject> i = received.iterator(); i.hasNext(); ) {
            JsonObject notification = i.next();
            // Only messages without an id are notifications, so rpc answers are skipped; messages
            // are scanned in arrival order, so two notifications of the same method are taken
            // oldest first.
            if (!notification.has("id") && method.equals(notification.get("method").getAsString())) {
                received.remove(notification);
                return notification.getAsJsonObject("params");
            }
        }
        return null;
    }

    private JsonElement send(String verb, String path, String type, String body) throws IOException {
        // path is appended to apiUrl as it is, so callers pass it without a leading slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.backend.apiUrl() + path).openConnection();
        connection.setRequestMethod(verb);
        if (session != null)
            connection.setRequestProperty("Cookie", "SID=" + session);
        if (type != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading a header sends the request, so the cookie is taken from error answers too.
        // substring(4, ...) drops the four characters of "SID=" and stops at the first ';'; for
        // example, "SID=abc; Path=/" gives abc.
        String cookie = connection.getHeaderField("Set-Cookie");
        if (cookie != null)
            session = cookie.substring(4, cookie.indexOf(';'));
        int status = connection.getResponseCode();
        // Error bodies come from getErrorStream, because getInputStream throws for status 400 and
        // above.
        String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
        if (status >= 400)
            throw new IOException(status + " " + answer);
        return new JsonParser().parse(answer);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1. Decoding as UTF-8 happens only after all bytes are in, so a
        // character split across two reads stays whole.
        for (int n; (n = in.read(buffer)) > 0; )
            bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
