/*
 * Builds AppModule over the test's Application and uses its ServerApi to register and confirm
 * users, reading the code the backend recorded for each email. Each connect() opens a
 * WebSocketHelper whose log hook copies every outgoing request into a queue, then blocks until the
 * socket reports it is connected. One test sends a message from Ann to Bob and checks the raw
 * request, Ann's answer, and Bob's message and counter notifications. The other checks that an
 * error answer fails the call with RPCGeneratedError. Every socket is kept in a list so it is
 * disconnected after the test.
 */
package pro.zenroto.lifestory.android.app;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.RunningBackend;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.network.Counters;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.MessageResponse;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

import rx.functions.Func1;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RPC calls and notifications over WebSocketHelper, wired as AppModule wires them, on real
 * connections to the backend stand-in, each with the session cookie of a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketTest {

    @ClassRule
    public static final RunningBackend server = new RunningBackend();
    /**
     * Filled by connect() so that disconnect() can close every socket a test opened, including
     * ones the test itself holds no reference to.
     */
    private final List<WebSocketHelper> sockets = new ArrayList<>();
    private App app;
    private AppModule module;
    private ServerApi api;

    /**
     * A new AppModule is built per test. module and api are shared by signUp and connect, so the
     * sockets are created from the same module whose ServerApi signed the users up.
     */
    @Before
    public void build() {
        app = (App) RuntimeEnvironment.getApplication();
        module = new AppModule(app);
        api = module.provideServerAPI();
    }

    @After
    public void disconnect() {
        for (WebSocketHelper socket : sockets)
            socket.disconnect();
    }

    @Test
    public void aMessageIsSentAsANamedRequestAnsweredWithItselfAndNotifiedToTheOtherMember() throws Exception {
        String ann = signUp("Ann", "ann@example.com");
        BlockingQueue<String> sent = new LinkedBlockingQueue<>();
        // Ann's socket is opened before Bob signs up, so it connects with Ann's session rather
        // than Bob's.
        WebSocketHelper annSocket = connect(sent);
        String bob = signUp("Bob", "bob@example.com");
        // Only Bob's events matter here, so his socket's outgoing requests go to a queue that
        // nothing reads.
        WebSocketEvents bobEvents = module.provideWebSocketEvents(connect(new LinkedBlockingQueue<String>()));
        TestSubscriber<Message> received = new TestSubscriber<>();
        bobEvents.newMessage().subscribe(received);
        TestSubscriber<Counters> counters = new TestSubscriber<>();
        bobEvents.counters().subscribe(counters);

        TestSubscriber<MessageResponse> response = new TestSubscriber<>();
        // The token z_1 is checked twice: in the raw params of the request and in the token of the
        // answer.
        module.provideRPCInterface(annSocket).sendMessage("user" + bob, "hi", new ArrayList<String>(), "z_1").subscribe(response);

        // The first request Ann's socket logs must be this sendMessage. If nothing arrives within
        // ten seconds, poll returns null and the test fails here.
        JsonObject request = new JsonParser().parse(sent.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("sendMessage", request.get("method").getAsString());
        // The params are compared as compact JSON text, so the field order chat, text, images,
        // token and the empty images array are part of what is checked.
        assertEquals("{\"chat\":\"user" + bob + "\",\"text\":\"hi\",\"images\":[],\"token\":\"z_1\"}", request.get("params").toString());
        // The id only has to be numeric; its value is not checked.
        assertTrue(request.get("id").getAsJsonPrimitive().isNumber());

        response.awaitTerminalEvent(10, TimeUnit.SECONDS);
        response.assertNoErrors();
        Message message = response.getOnNextEvents().get(0).message;
        assertEquals("z_1", response.getOnNextEvents().get(0).token);
        assertEquals("user" + bob, message.chat);
        // For Ann, the answer's chat is Bob's user chat and the message counts as her own.
        assertTrue(message.isMy());

        received.awaitValueCount(1, 10, TimeUnit.SECONDS);
        Message notified = received.getOnNextEvents().get(0);
        assertEquals(message.id, notified.id);
        // Bob receives the same message id, but in the chat named after Ann, with Ann as the
        // sender.
        assertEquals("user" + ann, notified.chat);
        assertEquals(ann, notified.from);
        assertEquals("hi", notified.text);
        counters.awaitValueCount(1, 10, TimeUnit.SECONDS);
        // After the message, Bob's counters report one chat.
        assertEquals(Integer.valueOf(1), counters.getOnNextEvents().get(0).chats);
    }

    @Test
    public void anErrorAnswerFailsTheCallWithTheServerError() throws Exception {
        signUp("Cid", "cid@example.com");
        TestSubscriber<Object> response = new TestSubscriber<>();
        // Reading a chat that does not exist must end the call with an error rather than a value.
        module.provideRPCInterface(connect(new LinkedBlockingQueue<String>())).read("nochat").subscribe(response);

        response.awaitTerminalEvent(10, TimeUnit.SECONDS);
        RPCGeneratedError error = (RPCGeneratedError) response.getOnErrorEvents().get(0);
        // The server's error body, the text No such chat with status 404, is carried in
        // error.error.
        assertEquals("No such chat", error.error.error);
        assertEquals(404, error.error.status);
    }

    /** Signs a new user up and in through the app's ServerApi, which keeps the session cookie. */
    private String signUp(String name, String email) {
        // Registers the user, then confirms with the code the backend recorded for this email.
        // Both calls block, and the confirmed user's id is returned.
        UserObject user = api.register(name, email, null, "secret").toBlocking().first();
        return api.confirmCode(user.id, server.backend.sentCode(email)).toBlocking().first().id;
    }

    /** A socket of the signed-in user; the requests it sends, as its log shows them, go to sent. */
    private WebSocketHelper connect(final BlockingQueue<String> sent) {
        // DatabaseLog is given null and its message method is overridden. Outgoing lines start
        // with the five-character arrow prefix; the prefix is cut off and the rest is queued as
        // the raw JSON request.
        WebSocketHelper socket = new WebSocketHelper(new NetworkUtil(app), module.provideGson(), app, new DatabaseLog(null) {
            @Override
            public void message(String tag, String message) {
                if (message.startsWith("---> "))
                    sent.add(message.substring(5));
            }
        });
        sockets.add(socket);
        socket.connect();
        // Blocks until the connection observable emits true, or fails with a timeout after ten
        // seconds, so callers always get a socket that has connected.
        socket.observeConnection().filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean connected) {
                return connected;
            }
        }).timeout(10, TimeUnit.SECONDS).toBlocking().first();
        return socket;
    }
}
