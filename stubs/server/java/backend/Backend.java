/*
 * Stand-in for the app's backend, which can't be had here: REST under /v1/ (JDK HTTP server) and
 * the JSON-RPC web socket, with every user, session and chat kept in memory. Each area of jobs is a
 * class that adds its REST routes and socket methods in its constructor (see start()). Catalogue
 * data that a real backend would hold (cities, ...) is read from data.json beside this class, and
 * uploaded files are served back under /files/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** Handles a REST call or a socket method; the result is sent as JSON, a Failure as an error. */
    public interface Handler {
        Object handle(Request request) throws Failure;
    }

    /** An answer that is a web page, not JSON (a payment page). */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    interface Counter {
        int count(String userId);
    }

    /** An error as the app reads it (network/ServerError): error, status, invalid fields. */
    public static final class Failure extends Exception {
        final int status;
        final Map<String, String> invalid;

        public Failure(int status, String error) {
            this(status, error, null);
        }

        private Failure(int status, String error, Map<String, String> invalid) {
            super(error);
            this.status = status;
            this.invalid = invalid;
        }

        /** A wrong input, shown by the app on the input that its name marks (ensuring/FormField). */
        public static Failure invalid(String field, String message) {
            Map<String, String> invalid = new HashMap<>();
            invalid.put(field, message);
            return new Failure(400, message, invalid);
        }

        JsonObject json() {
            JsonObject json = new JsonObject();
            json.addProperty("error", getMessage());
            json.addProperty("status", status);
            if (invalid != null) {
                JsonObject fields = new JsonObject();
                for (Map.Entry<String, String> field : invalid.entrySet())
                    fields.addProperty(field.getKey(), field.getValue());
                json.add("invalid", fields);
            }
            return json;
        }
    }

    /** Keys that only the user sees in their own profile. Keys starting with "_" nobody sees. */
    private static final List<String> OWN_ONLY = Arrays.asList("email", "phone", "hasPassword", "isPasswordTemporary", "privacy");

    final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Users by id, as JSON objects with the fields of the app's UserObject. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Session id (the SID cookie) to user id. */
    final Map<String, String> sessions = new HashMap<>();
    /** What other areas hold, by id: cities, countries, images, stickers. */
    final Map<String, JsonObject> cities = new HashMap<>(), countries = new HashMap<>(),
            images = new HashMap<>(), stickers = new HashMap<>();
    /**
     * Every order, of any source (presents and dates, films and city events), by id: each holds
     * "source", "_owner" (user id), "_invitees" (user id to invited, accepted or rejected) and
     * "_listed" (itself as the app's OrderedEvent), so that one list and one answer to an
     * invitation serve them all.
     */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Uploaded files by name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Each user's credit ledger (the app's CreditsHistoryItem), newest first, and news (Feed). */
    final Map<String, List<JsonObject>> credits = new HashMap<>(), news = new HashMap<>();
    /** The catalogue: data.json. */
    final JsonObject data;
    public final Chats chats;
    final Social social;
    final Invitations invitations;
    final People people;
    final Earnings earnings = new Earnings(this);
    public final Devices devices;
    final Photos photos;
    final Complaints complaints;
    final Images uploads;
    final Afisha afisha;
    /** Films and city events ordered, and the payment of their tickets (pay: the gateway's word). */
    public final Tickets tickets;
    final Socket socket;

    /** What each counter of the app's Counters counts for a user id, by counter name. */
    private final Map<String, Counter> counted = new LinkedHashMap<>();
    private final Map<String, Handler> methods = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Random random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private long lastId;

    private Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(threads);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::serveFile);
        try (InputStreamReader in = new InputStreamReader(Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        socket = new Socket(this, port == 0 ? 0 : port + 1);
        method("counters", r -> counters(r.me()));
        route("GET", "/credits", r -> credits.containsKey(str(r.me(), "id")) ? credits.get(str(r.me(), "id")) : new JsonArray());
        counter("credits", id -> users.get(id).has("_credits") ? users.get(id).get("_credits").getAsInt() : 0);
        new Auth(this);
        new Profiles(this);
        chats = new Chats(this);
        new Calls(this);
        social = new Social(this);
        new Places(this);
        uploads = new Images(this);
        // before Invitations, whose POST /events/orders/{id}/{respond} would take .../invitations and .../payment
        new Orders(this, new Gifts(this));
        invitations = new Invitations(this);
        new Reminders(this);
        devices = new Devices(this);
        new Posts(this);
        photos = new Photos(this);
        complaints = new Complaints(this);
        new Quiz(this);
        new Networks(this);
        afisha = new Afisha(this);
        tickets = new Tickets(this);
        people = new People(this);
        new News(this);
    }

    /** REST on the port (0: a free one), the socket on the next (or a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.http.start();
        backend.socket.open();
        return backend;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort();
    }

    public void stop() throws InterruptedException {
        socket.stop(1000);
        http.stop(0);
        threads.shutdown();
    }

    /** Drops the user's socket connections, as a failure of the network or the server would. */
    public void dropSocket(String userId) {
        socket.drop(userId);
    }

    /** The last code (or new password) sent by SMS or e-mail to this phone or address. */
    public synchronized String sentCode(String to) {
        return sent.get(to);
    }

    /** The complaints made about a user or picture: the complainer's id to its type (for tests). */
    public synchronized Map<String, String> complaints(String id) {
        return new HashMap<>(complaints.made(id));
    }

    /** Adds a REST route: a path under /v1 whose {name} segments the request reads as fields. */
    void route(String verb, String path, Handler handler) {
        routes.add(new Route(verb, path.split("/"), handler));
    }

    void method(String name, Handler handler) {
        methods.put(name, handler);
    }

    /** Adds a counter of the app's Counters: what it counts for a user id. */
    void counter(String name, Counter counter) {
        counted.put(name, counter);
    }

    /** Sends the user's counters on the socket, as after a change of what they count. */
    void pushCounters(String userId) {
        socket.notify(userId, "counters", counters(users.get(userId)));
    }

    /** Adds to (or, negative, takes from) the user's credits, with a line in their history. */
    public void credit(String userId, int amount, String title) {
        JsonObject user = users.get(userId);
        user.addProperty("_credits", (user.has("_credits") ? user.get("_credits").getAsInt() : 0) + amount);
        if (!credits.containsKey(userId))
            credits.put(userId, new ArrayList<JsonObject>());
        credits.get(userId).add(0, object("amount", amount, "title", title, "at", now()));
        pushCounters(userId);
    }

    /**
     * A news item (the app's Feed) for a user: what another user (from) did; extra holds the
     * item's image, order, event, post or comment.
     */
    void news(String toUserId, String type, JsonObject from, String title, String body, JsonObject extra) {
        JsonObject item = object("id", newId(), "type", type, "title", title, "body", body, "at", now(), "user", tiny(from));
        if (extra != null) {
            for (Map.Entry<String, JsonElement> field : extra.entrySet())
                item.add(field.getKey(), field.getValue());
        }
        if (!news.containsKey(toUserId))
            news.put(toUserId, new ArrayList<JsonObject>());
        news.get(toUserId).add(0, item);
    }

    /** The catalogue's list under the key (data.json). */
    JsonArray data(String key) {
        return data.getAsJsonArray(key);
    }

    /** Stores an uploaded file; the answer is the URL that serves it. */
    String store(String name, byte[] content) {
        files.put(name, content);
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/files/" + name;
    }

    /** The stand-in for SMS and e-mail: prints the message and keeps its secret for sentCode. */
    void send(String to, String text, String secret) {
        System.out.println("[backend] to " + to + ": " + text + " " + secret);
        sent.put(to, secret);
    }

    /** Ids grow with time, so they sort in the order things were made (as the app's messages do). */
    String newId() {
        return String.format("%08x%016x", System.currentTimeMillis() / 1000, ++lastId);
    }

    String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String secret() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    JsonObject user(String id) throws Failure {
        JsonObject user = id == null ? null : users.get(id);
        if (user == null || !user.get("active").getAsBoolean())
            throw new Failure(404, "No such user");
        return user;
    }

    /** The user with this e-mail (any case) or phone, or null. */
    JsonObject userBy(String field, String value) {
        for (JsonObject user : users.values()) {
            JsonElement own = user.get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equalsIgnoreCase(value))
                return user;
        }
        return null;
    }

    /** A user as a viewer sees them (the app's UserObject); others don't see OWN_ONLY keys. */
    JsonObject view(JsonObject user, JsonObject viewer) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().startsWith("_") && (user == viewer || !OWN_ONLY.contains(field.getKey())))
                view.add(field.getKey(), field.getValue());
        }
        view.addProperty("online", socket.online(str(user, "id")));
        // another's position shows to whom its owner lets see it: nobody for "no", their friends for "friends"
        JsonObject privacy = user.getAsJsonObject("privacy");
        String shown = "no".equals(str(privacy, "position")) ? "no" : str(privacy, "profilePosition");
        if (user != viewer && ("no".equals(shown)
                || "friends".equals(shown) && (viewer == null || !social.following(str(user, "id")).contains(str(viewer, "id")))))
            view.add("position", null);
        social.fill(view, user, viewer);
        photos.fill(view, user);
        return view;
    }

    /** The app's TinyUserObject. */
    JsonObject tiny(JsonObject user) {
        JsonObject tiny = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "last"})
            tiny.add(key, user.get(key));
        tiny.addProperty("online", socket.online(str(user, "id")));
        return tiny;
    }

    /** The app's Counters; areas that hold what a counter counts fill it in here. */
    JsonObject counters(JsonObject user) {
        JsonObject counters = new JsonObject();
        for (String name : new String[]{"events", "chats", "friends", "relations", "credits", "feed"})
            counters.addProperty(name, counted.containsKey(name) ? counted.get(name).count(str(user, "id")) : 0);
        return counters;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            object.add((String) keysAndValues[i], value instanceof JsonElement ? (JsonElement) value
                    : new Gson().toJsonTree(value));
        }
        return object;
    }

    /** A deep copy (Gson 2.3 keeps its own deepCopy to itself). */
    static JsonObject copy(JsonObject object) {
        return new JsonParser().parse(object.toString()).getAsJsonObject();
    }

    static JsonArray array(List<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements)
            array.add(element);
        return array;
    }

    /** Runs a socket method; the answer is its result or its error. */
    synchronized JsonObject call(String method, Request request) {
        Handler handler = methods.get(method);
        try {
            if (handler == null)
                throw new Failure(404, "No such method: " + method);
            return object("result", handler.handle(request));
        } catch (Failure failure) {
            return object("error", failure.json());
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object result;
        int status = 200;
        Request request = null;
        try {
            // Retrofit 1 joins the endpoint ".../v1/" and "/path" with a double slash
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (!path.startsWith("/v1/"))
                throw new Failure(404, "Not found");
            request = new Request(this, exchange);
            synchronized (this) {
                result = dispatch(exchange.getRequestMethod(), path.substring(3).split("/"), request);
            }
        } catch (Failure failure) {
            status = failure.status;
            result = failure.json();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = new Failure(500, String.valueOf(e)).json();
        }
        byte[] body = (result instanceof Page ? ((Page) result).html : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (result instanceof Page ? "text/html" : "application/json") + "; charset=UTF-8");
        if (request != null && request.cookie != null)
            exchange.getResponseHeaders().add("Set-Cookie", request.cookie);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }

    private Object dispatch(String verb, String[] path, Request request) throws Failure {
        for (Route route : routes) {
            if (route.verb.equals(verb) && route.matches(path, request))
                return route.handler.handle(request);
        }
        throw new Failure(404, "Not found");
    }

    private static final class Route {
        final String verb;
        final String[] path;
        final Handler handler;

        Route(String verb, String[] path, Handler handler) {
            this.verb = verb;
            this.path = path;
            this.handler = handler;
        }

        boolean matches(String[] path, Request request) {
            if (path.length != this.path.length)
                return false;
            Map<String, String> fields = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (this.path[i].startsWith("{"))
                    fields.put(this.path[i].substring(1, this.path[i].length() - 1), Request.decode(path[i]));
                else if (!this.path[i].equals(path[i]))
                    return false;
            }
            for (Map.Entry<String, String> field : fields.entrySet())
                request.fields.put(field.getKey(), Arrays.asList(field.getValue()));
            return true;
        }
    }
}
