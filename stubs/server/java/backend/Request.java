/*
 * Part of the backend stand-in (see Backend): one REST call or socket method call, with its
 * fields (path, query, form, multipart) and files, or JSON body (socket: the params), and its session.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    final Map<String, List<String>> fields = new HashMap<>();
    /** The file parts of a multipart form, by name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The JSON body of a REST call, or the params of a socket call. */
    final JsonElement body;
    /** Session id, from the SID header that the app adds or from the SID cookie. */
    String sid;
    /** A Set-Cookie value for the answer. */
    String cookie;
    private final Backend backend;

    Request(Backend backend, HttpExchange exchange) throws IOException {
        this.backend = backend;
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] bytes = read(exchange.getRequestBody());
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parse(text);
        if (type != null && type.startsWith("multipart/form-data"))
            parts(bytes, type.substring(type.indexOf("boundary=") + 9));
        body = type != null && type.startsWith("application/json") ? new JsonParser().parse(text) : null;
        sid = exchange.getRequestHeaders().getFirst("SID");
        if (sid == null)
            sid = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "SID");
    }

    Request(Backend backend, String sid, JsonElement params) {
        this.backend = backend;
        this.sid = sid;
        this.body = params;
    }

    /** The signed-in user; 401 without a session. */
    JsonObject me() throws Backend.Failure {
        JsonObject user = sid == null ? null : backend.users.get(backend.sessions.get(sid));
        if (user == null)
            throw new Backend.Failure(401, "Not signed in");
        user.addProperty("last", Backend.now());
        return user;
    }

    /** Starts a session for the user and sets its cookie. */
    void signIn(JsonObject user) {
        sid = backend.secret();
        backend.sessions.put(sid, Backend.str(user, "id"));
        cookie = "SID=" + sid + "; Path=/";
        user.addProperty("last", Backend.now());
    }

    /** A field's value, or null (an empty value too). */
    String str(String name) {
        List<String> values = fields.get(name);
        String value = values != null ? values.get(0) : null;
        if (values == null && body != null && body.isJsonObject()) {
            JsonElement element = body.getAsJsonObject().get(name);
            if (element != null && !element.isJsonNull())
                value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return value == null || value.isEmpty() ? null : value;
    }

    String required(String name) throws Backend.Failure {
        String value = str(name);
        if (value == null)
            throw Backend.Failure.invalid(name, "Required");
        return value;
    }

    /** A repeated field, or a JSON array of strings. */
    List<String> strs(String name) {
        List<String> values = new ArrayList<>();
        if (fields.containsKey(name)) {
            values.addAll(fields.get(name));
        } else if (body != null && body.isJsonObject() && body.getAsJsonObject().get(name) instanceof JsonArray) {
            for (JsonElement element : body.getAsJsonObject().getAsJsonArray(name))
                values.add(element.getAsString());
        }
        return values;
    }

    /** The JSON body as an object, empty when there is none. */
    JsonObject json() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    static String cookie(String header, String name) {
        if (header != null) {
            for (String cookie : header.split(";")) {
                int separator = cookie.indexOf('=');
                if (separator > 0 && cookie.substring(0, separator).trim().equals(name))
                    return cookie.substring(separator + 1).trim();
            }
        }
        return null;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void parse(String text) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int separator = pair.indexOf('=');
            String name = decode(separator < 0 ? pair : pair.substring(0, separator));
            if (!fields.containsKey(name))
                fields.put(name, new ArrayList<String>());
            fields.get(name).add(separator < 0 ? "" : decode(pair.substring(separator + 1)));
        }
    }

    /** A multipart form: a part with a file name is a file, any other a field. */
    private void parts(byte[] body, String boundary) {
        byte[] separator = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, separator, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, separator, start + separator.length);
            if (headersEnd < 0 || next < 0)
                return;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    if (!fields.containsKey(name.group(1)))
                        fields.put(name.group(1), new ArrayList<String>());
                    fields.get(name.group(1)).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j])
                j++;
            if (j == part.length)
                return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            bytes.write(buffer, 0, n);
        return bytes.toByteArray();
    }
}
