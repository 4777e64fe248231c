/*
 * Reads the session cookie for the API address from the WebKit cookie store and returns it as a
 * header map with at most one entry.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Authentication headers of the signed-in session. The server keeps the session in the "SID"
 * cookie, which REST calls and web views store in the WebKit cookie store.
 */
public final class HTTPHeaders {

    public static final String SESSION_COOKIE = "SID";

    /**
     * The API address whose cookies carry the session: AppModule's REST endpoint, which the
     * lifestory.api system property may point elsewhere.
     */
    private static String apiUrl() {
        return System.getProperty("lifestory.api", "https://api.example/v1/");
    }

    private HTTPHeaders() {
    }

    /**
     * Read at every call, so a new session applies at once. Empty while there is no session.
     */
    public static Map<String, String> getAuthenticationHeader() {
        Map<String, String> headers = new HashMap<>();
        // getCookie returns all cookies for the address as one string, or null when there are
        // none.
        String cookies = CookieManager.getInstance().getCookie(apiUrl());
        if (cookies != null) {
            // Example: "lang=en; SID=ab=c" splits into "lang=en" and " SID=ab=c". The second name
            // trims to SID, and its value is everything after the first '=', i.e. "ab=c". Pieces
            // without a name or without an '=' are skipped, and a later SID replaces an earlier
            // one.
            for (String cookie : cookies.split(";")) {
                int separator = cookie.indexOf('=');
                if (separator > 0 && cookie.substring(0, separator).trim().equals(SESSION_COOKIE))
                    headers.put(SESSION_COOKIE, cookie.substring(separator + 1).trim());
            }
        }
        return headers;
    }
}
