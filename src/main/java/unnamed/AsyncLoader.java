/*
 * Sends one back-end request and delivers a ParseResult. start takes the task, request object and
 * body on the calling thread, checks connectivity and sends on a shared thread pool. send resolves
 * the URL, attaches cookies, writes or appends the body and reads the reply. parseResponse turns
 * the reply into data or an ErrorCode, and deliver posts the result to the controller on the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalriro.appexp.mvc.AsyncController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Runs one request of the back end off the main thread and reports what parseBody made of the
 * reply to the controller set with setCallback, on the main thread. Without a network it reports
 * an error and sends nothing.
 */
public abstract class AsyncLoader {
    /**
     * What parseBody returns for a reply that holds nothing, such as a list without entries: a
     * success with no data.
     */
    protected static final Object NO_DATA = new Object();
    /**
     * Shared by all loaders; a cached pool adds a thread for each concurrent request and reuses
     * idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Posts results to the main thread, where the controller can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Inject Connectivity connectivity = null;
    @Inject CookieManager cookieManager = null;

    /**
     * Set by setTask or start; start copies it, so a later setTask does not change a request
     * already sent.
     */
    private ApiTask task = null;
    private AsyncController controller = null;

    public abstract Object parseBody(String response);

    public abstract Object getRequestObject();

    public abstract String getBody();

    public void setTask(ApiTask task) {
        this.task = task;
    }

    public void setCallback(AsyncController controller) {
        this.controller = controller;
    }

    public void setConnectivity(Connectivity connectivity) {
        this.connectivity = connectivity;
    }

    /**
     * Sends a request to task through connectivity, with the cookies of cookieManager (either may
     * be null), and reports it to controller.
     */
    public void start(ApiTask task, Connectivity connectivity, CookieManager cookieManager, AsyncController controller) {
        this.task = task;
        this.connectivity = connectivity;
        this.cookieManager = cookieManager;
        this.controller = controller;
        start();
    }

    public void start() {
        // Taken here, on the calling thread, so the worker uses this call's values even if the
        // loader changes meanwhile.
        final ApiTask current = task;
        final Object request = getRequestObject();
        final String body = getBody();
        // A null connectivity skips the check and sends anyway.
        if (connectivity != null && !connectivity.isConnected()) {
            deliver(new ParseResult(request, null,
                    new ErrorCode(ErrorCode.E_NO_NETWORK, "No network", true)));
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                ParseResult result;
                try {
                    // Any IOException from sending, such as a timeout or a status other than 200,
                    // becomes an E_NETWORK error; parse failures are handled inside parseResponse.
                    result = parseResponse(current.getName(), send(current, body));
                    // the request of this call, though the loader may have been given another since
                    result = new ParseResult(request, result.getData(), result.getError());
                } catch (IOException e) {
                    Log.w(current.getName(), "request failed", e);
                    result = new ParseResult(request, null,
                            new ErrorCode(ErrorCode.E_NETWORK, String.valueOf(e.getMessage()), true));
                }
                deliver(result);
            }
        });
    }

    private void deliver(final ParseResult result) {
        // Reads the controller when the result is ready, so one set after start still gets it;
        // with none set, the result is dropped.
        final AsyncController target = controller;
        if (target != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.onLoaded(result);
                }
            });
        }
    }

    private String send(ApiTask task, String body) throws IOException {
        String url = ApiTask.resolve(task.getUrl());
        boolean get = task.getMethod() == RequestMethod.GET;
        // A GET sends the body as the q parameter: with body B, a URL ending in /chat gets ?q=
        // plus B encoded, or &q= when it already has a query.
        if (get && StringUtil.isNotEmpty(body)) {
            url += (url.contains("?") ? "&" : "?") + "q=" + StringUtil.urlEncode(body);
        }
        HttpURLConnection conn = open(url, task.getMethod().name());
        // Cookies go on before the body is written, since request headers cannot change once the
        // output stream is open.
        if (cookieManager != null) {
            cookieManager.addCookies(conn);
        }
        if (!get && body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the status sends the request; cookies are kept even from a failed reply.
        int status = conn.getResponseCode();
        if (cookieManager != null) {
            cookieManager.keepCookies(conn);
        }
        // Only 200 counts as success; any other status, 204 included, is thrown as an IOException.
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + status + " from " + task.getName());
        }
        try (InputStream in = conn.getInputStream()) {
            return readAll(in);
        }
    }

    /**
     * A connection to url, with the timeouts of every request that the app sends.
     */
    static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect, 20 s for each read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(method);
        return conn;
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        // Decodes the whole reply as UTF-8 at once, so a multibyte character split across chunks
        // stays whole.
        return buf.toString("UTF-8");
    }

    /**
     * Parses a reply. Null from parseBody, or an exception, is an unparsable reply; NO_DATA a
     * success without data.
     */
    public ParseResult parseResponse(String tag, String response, Object request) {
        Object data = null;
        try {
            // Only runtime exceptions are caught here, and they count as unparsable.
            data = parseBody(response);
        } catch (RuntimeException e) {
            Log.w(tag, "unparsable reply", e);
        }
        // parseBody may return an ErrorCode for a reply that reports an error; it is passed on as
        // the result's error.
        if (data instanceof ErrorCode) {
            return new ParseResult(request, null, (ErrorCode) data);
        }
        if (data == null) {
            return new ParseResult(request, null, new ErrorCode(ErrorCode.E_PARSE, "Unparsable reply", false));
        }
        // An identity check, so only the NO_DATA object itself counts.
        if (data == NO_DATA) {
            return new ParseResult(request, null, null);
        }
        return new ParseResult(request, data, null);
    }

    public ParseResult parseResponse(String tag, String response) {
        // Uses the loader's current request object; start replaces it with the one taken when
        // sending.
        return parseResponse(tag, response, getRequestObject());
    }
}
