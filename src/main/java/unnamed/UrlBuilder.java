/*
 * Builds a URL by copying the template after base one character at a time, replacing each ? with
 * the next parameter passed through StringUtil.urlEncode.
 */
package unnamed;

import java.util.List;

/**
 * Fills each ? of a query template with the next parameter, URL-encoded, after the base URL.
 */
public class UrlBuilder {
    private final String base;
    private final String template;
    private final List<String> params;

    public UrlBuilder(String base, String template, List<String> params) {
        this.base = base;
        this.template = template;
        this.params = params;
    }

    public String build() {
        StringBuilder sb = new StringBuilder(base);
        int next = 0;
        for (char c : template.toCharArray()) {
            // Once the parameters run out any further ? is copied as it is, and parameters beyond
            // the number of ? are ignored: template "a=?&b=?" with one parameter ends in "&b=?".
            if (c == '?' && next < params.size()) {
                sb.append(StringUtil.urlEncode(params.get(next++)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
