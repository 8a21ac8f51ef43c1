/*
 * Stores cookie name-value pairs from replies' Set-Cookie headers and writes them all into one
 * Cookie header on later requests. The map is concurrent, so keepCookies and addCookies may run on
 * different threads; clear drops every kept cookie.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the cookies that the back end sets, such as its session cookie, and sends them back.
 */
@Singleton
public class CookieManager {
    private final Map<String, String> cookies = new ConcurrentHashMap<String, String>();

    @Inject
    public CookieManager() {
    }

    /**
     * Keeps the cookies of the reply's Set-Cookie headers, whatever the case of their name.
     */
    public void keepCookies(HttpURLConnection conn) {
        for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) {
                continue;
            }
            for (String header : field.getValue()) {
                // Only the part before the first semicolon counts, so attributes are ignored:
                // "sid=abc; Path=/" gives name sid and value abc.
                String pair = header.split(";", 2)[0];
                int eq = pair.indexOf('=');
                // A pair without '=' or with an empty name is skipped; a name seen again replaces
                // its earlier value.
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
    }

    public void addCookies(HttpURLConnection conn) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            if (sb.length() > 0) sb.append("; ");
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        // With no cookies kept, no Cookie header is set at all.
        if (sb.length() > 0) conn.setRequestProperty("Cookie", sb.toString());
    }

    public void clear() {
        cookies.clear();
    }
}
