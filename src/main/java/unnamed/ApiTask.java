/*
 * Describes one back-end call, immutable once built. resolve lets a single system property or
 * environment variable send every call to the fixed hosts to another base URL, keeping the path.
 */
package unnamed;

/**
 * One call of the back end: a name for logs, the URL and the method.
 */
public class ApiTask {
    /**
     * The setting that points the app's fixed hosts at another server, such as the stand-in on
     * this machine: a system property or an environment variable holding a base URL.
     */
    public static final String BACKEND_SETTING = "camtalk.backend";
    /**
     * Prefixes that resolve swaps for the backend; the first match wins.
     */
    private static final String[] FIXED_HOSTS = {"https://api.vendor.example", "https://api.service.example"};

    private final String name;
    private final String url;
    private final RequestMethod method;

    public ApiTask(String name, String url, RequestMethod method) {
        this.name = name;
        this.url = url;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getMethod() {
        return method;
    }

    /**
     * The URL to connect to: the given one, or with BACKEND_SETTING set, the same path on that
     * server.
     */
    public static String resolve(String url) {
        // The system property wins, and the environment variable CAMTALK_BACKEND is its default
        // when the property is unset; an empty value counts as unset.
        String backend = System.getProperty(BACKEND_SETTING, System.getenv("CAMTALK_BACKEND"));
        if (url != null && StringUtil.isNotEmpty(backend)) {
            for (String host : FIXED_HOSTS) {
                if (url.startsWith(host)) {
                    // The first fixed host followed by /v1/chat becomes the backend followed by
                    // /v1/chat.
                    return backend + url.substring(host.length());
                }
            }
        }
        return url;
    }
}
