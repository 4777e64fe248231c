package pro.zenroto.lifestory.android.ensuring;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocketFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCBody;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.network.MessageEvent;
import pro.zenroto.lifestory.android.network.MessageResponse;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

import rx.observers.TestSubscriber;
import rx.subjects.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * RPC's proxies over a real WebSocketHelper. The socket's URL is fixed, so the test stands at the
 * socket edge through the helper's private fields: an open connection, the JSON handed to the
 * socket (read from the helper's "--->" log line) and the parsed messages the socket would emit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RPCTest {

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final BlockingQueue<String> sent = new LinkedBlockingQueue<>();
    private WebSocketHelper webSocket;
    private Subject<RPCBody, RPCBody> received;

    @Before
    @SuppressWarnings("unchecked")
    public void connect() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        webSocket = new WebSocketHelper(new NetworkUtil(app), gson, app, new DatabaseLog(null) {
            @Override
            public void message(String tag, String message) {
                if (message.startsWith("---> "))
                    sent.add(message.substring(5));
            }
        });
        field("socket").set(webSocket, new WebSocketFactory().createSocket("ws://localhost"));
        ((Subject<Boolean, Boolean>) field("connection").get(webSocket)).onNext(true);
        received = (Subject<RPCBody, RPCBody>) field("emitter").get(webSocket);
    }

    @Test
    public void aCallIsSentAsANamedRequestAndItsResponseIsParsedToTheMethodType() throws Exception {
        WebSocketAPI api = new RPC(webSocket).create(WebSocketAPI.class);
        TestSubscriber<MessageResponse> response = new TestSubscriber<>();
        api.sendMessage("c1", "hi", Arrays.asList("i1"), "z_1").subscribe(response);

        JsonObject request = new JsonParser().parse(sent.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("sendMessage", request.get("method").getAsString());
        assertEquals("{\"chat\":\"c1\",\"text\":\"hi\",\"images\":[\"i1\"],\"token\":\"z_1\"}", request.get("params").toString());
        assertTrue(request.get("id").getAsJsonPrimitive().isNumber());
        long id = request.get("id").getAsLong();

        reply("{\"id\":" + (id + 1000) + ",\"result\":{}}");
        reply("{\"id\":" + id + ",\"result\":{\"token\":\"z_1\",\"message\":"
                + "{\"id\":\"m1\",\"chat\":\"c1\",\"at\":\"2016-03-25T14:05:00.000Z\",\"text\":\"hi\"}}}");
        response.awaitTerminalEvent(5, TimeUnit.SECONDS);
        response.assertNoErrors();
        assertEquals("m1", response.getOnNextEvents().get(0).message.id);
    }

    @Test
    public void anErrorResponseFailsTheCallWithTheServerError() throws Exception {
        TestSubscriber<Object> response = new TestSubscriber<>();
        new RPC(webSocket).create(WebSocketAPI.class).read("c1").subscribe(response);
        long id = new JsonParser().parse(sent.poll(5, TimeUnit.SECONDS)).getAsJsonObject().get("id").getAsLong();

        reply("{\"id\":" + id + ",\"error\":{\"error\":\"No such chat\",\"status\":404}}");
        response.awaitTerminalEvent(5, TimeUnit.SECONDS);
        RPCGeneratedError error = (RPCGeneratedError) response.getOnErrorEvents().get(0);
        assertEquals("No such chat", error.error.error);
    }

    @Test
    public void aNotificationReachesTheInboxStreamOfItsName() throws Exception {
        WebSocketEvents events = new RPC(webSocket).createInbox(WebSocketEvents.class);
        TestSubscriber<MessageEvent.Typing> typing = new TestSubscriber<>();
        events.typing().subscribe(typing);

        received.onNext(gson.fromJson("{\"method\":\"read\",\"params\":{\"chat\":\"c0\"}}", RPCBody.class));
        received.onNext(gson.fromJson("{\"method\":\"typing\",\"params\":{\"chat\":\"c1\",\"user\":\"u2\"}}", RPCBody.class));
        typing.awaitValueCount(1, 5, TimeUnit.SECONDS);
        assertEquals(1, typing.getOnNextEvents().size());
        assertEquals("c1", typing.getOnNextEvents().get(0).chat);
        assertEquals("u2", typing.getOnNextEvents().get(0).user);
    }

    /**
     * The helper listens for replies only once its call has subscribed, on another thread.
     */
    private void reply(String json) throws InterruptedException {
        for (int i = 0; i < 500 && !received.hasObservers(); i++)
            Thread.sleep(10);
        received.onNext(gson.fromJson(json, RPCBody.class));
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = WebSocketHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
