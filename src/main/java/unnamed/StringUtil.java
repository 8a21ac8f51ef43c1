/*
 * Prefix checks are plain startsWith tests, and the segment and parameter readers scan the string
 * by hand without a URI parser; encoding and decoding use UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers, and the URL forms that the web pages use to talk to the app:
 * an app command {@code jalriro-cmd://<command>?data=<JSON>}, an internal link
 * {@code jalriro://<segment>/...}, a deep link {@code jalriro-link:<URL to open>} and an external
 * URL (http or https).
 */
public final class StringUtil {
    public static final String APP_COMMAND = "jalriro-cmd://";
    public static final String INTERNAL_LINK = "jalriro://";
    public static final String DEEP_LINK = "jalriro-link:";

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isExternalUrl(String s) {
        return isUrl(s);
    }

    public static boolean isAppCommand(String url) {
        return url != null && url.startsWith(APP_COMMAND);
    }

    public static String getCommand(String url) {
        return firstSegment(url, APP_COMMAND);
    }

    public static boolean isInternalLink(String url) {
        return url != null && url.startsWith(INTERNAL_LINK);
    }

    public static String getFirstSegment(String url) {
        return firstSegment(url, INTERNAL_LINK);
    }

    public static boolean isDeepLink(String url) {
        return url != null && url.startsWith(DEEP_LINK);
    }

    public static String getDeepLink(String url) {
        // Expects isDeepLink to be true first; the rest is returned as is, so "jalriro-link:abc"
        // gives "abc".
        return url.substring(DEEP_LINK.length());
    }

    /**
     * Callers check the prefix first, because the prefix's length is cut off without any test.
     */
    private static String firstSegment(String url, String prefix) {
        String rest = url.substring(prefix.length());
        int end = rest.length();
        for (char c : new char[] {'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        return rest.substring(0, end);
    }

    /**
     * The decoded value of the query parameter name, or null.
     */
    public static String getQueryParameter(String url, String name) {
        int q = url == null ? -1 : url.indexOf('?');
        if (q < 0) return null;
        // Takes everything after the first '?' and returns the first pair whose name matches; a
        // pair without '=', or one that starts with '=', is skipped.
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return urlDecode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public static String urlEncode(String s) {
        try {
            // Null is sent as the empty string, and spaces become "+", as in form encoding.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A malformed escape such as "%zz" is returned undecoded instead of throwing.
            return s;
        }
    }

    /**
     * Reads the back end's dates, such as 2024-05-01T10:00:00; null when there is none.
     */
    public static Date parseDate(String s) {
        if (isEmpty(s)) return null;
        try {
            // A new formatter is made for each call, so calls from several threads never share
            // one; the device's default time zone applies, and unparseable text gives null.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        // Formats the date only, in yyyy-MM-dd form; null gives the empty string.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
