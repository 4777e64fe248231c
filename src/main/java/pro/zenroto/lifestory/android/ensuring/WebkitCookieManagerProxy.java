/*
 * Bridges java.net cookie handling to WebKit's CookieManager singleton: get reads the stored
 * cookies for a URI into a request header, and put copies the cookies of response headers back
 * into the store. No state is kept in this class; everything lives in CookieManager.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.webkit.CookieManager;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cookies of HTTP calls in the WebKit cookie store, which web views use too, so a
 * session started in either place is shared, and clearing that store ends it everywhere.
 */
public class WebkitCookieManagerProxy extends CookieHandler {

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        // WebKit returns every cookie for the URL joined into one string, so it is sent as a
        // single Cookie header.
        String cookies = CookieManager.getInstance().getCookie(uri.toString());
        // Returning an empty map adds no Cookie header at all.
        if (cookies == null || cookies.isEmpty())
            return Collections.emptyMap();
        return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        CookieManager cookieManager = CookieManager.getInstance();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            String name = header.getKey();
            // Names are compared ignoring case; a null name, which some header maps use for the
            // status line, is skipped.
            if (name != null && (name.equalsIgnoreCase("Set-Cookie") || name.equalsIgnoreCase("Set-Cookie2"))) {
                // Each Set-Cookie value is stored separately against the request URI.
                for (String cookie : header.getValue())
                    cookieManager.setCookie(uri.toString(), cookie);
            }
        }
    }
}
