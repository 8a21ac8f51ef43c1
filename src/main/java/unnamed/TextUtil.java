/*
 * Holds one static helper, decode, which passes null through and hands any other string to
 * StringUtil.urlDecode.
 */
package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    /**
     * Decodes text that the back end sends URL-encoded.
     */
    public static String decode(String s) {
        return s == null ? null : StringUtil.urlDecode(s);
    }
}
