/*
 * Queues pictures as JPEG requests and uploads them on one background thread that start creates
 * and stop interrupts; requests still waiting past their expiry are dropped unsent. Each upload
 * posts the bytes with the camera's udid, this device's udid and the picture's name in the query,
 * and turns the reply or the failure into a ParseResult. deliver hands that result to the main
 * thread, where the controller's own callback gets it first and then a snapshot of the listeners.
 * The listener list is guarded by the instance lock, while the queue is shared between callers and
 * the uploader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Uploads the pictures that the camera screen posts, one after the other, while started. Each
 * upload's result goes to the callback and to every listener, on the main thread.
 */
@Singleton
public class DevicePicController extends AsyncController<DevicePicRequest, DevicePicResult> {
    public static final String URL = "https://api.vendor.example/api/devicepic/upload";
    private static final String TAG = "DevicePicController";

    private final Trackable device;
    private final Connectivity connectivity;
    /**
     * Unbounded, so postPicture never blocks; pictures posted while stopped wait here until start.
     */
    private final LinkedBlockingQueue<DevicePicRequest> queue = new LinkedBlockingQueue<DevicePicRequest>();
    private final List<ResultCallback<DevicePicRequest, DevicePicResult>> listeners =
            new ArrayList<ResultCallback<DevicePicRequest, DevicePicResult>>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Null while stopped; start and stop switch it under the instance lock.
     */
    private Thread uploader = null;

    @Inject
    public DevicePicController(Trackable device, Connectivity connectivity) {
        this.device = device;
        this.connectivity = connectivity;
    }

    public synchronized void addListener(ResultCallback<DevicePicRequest, DevicePicResult> listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ResultCallback<DevicePicRequest, DevicePicResult> listener) {
        listeners.remove(listener);
    }

    /**
     * Read without the lock; the count may change right after it is read.
     */
    public int getQueueSize() {
        return queue.size();
    }

    /**
     * Queues the picture as a JPEG; it is dropped when it is still queued after maxAge seconds.
     */
    public void postPicture(String cameraId, Bitmap bitmap, String name, int maxAge) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 85 of 100; the whole JPEG stays in memory until it is uploaded or dropped.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
        // maxAge in seconds becomes an absolute millisecond time, computed in long: a maxAge of 30
        // posted at time t expires at t + 30000.
        queue.add(new DevicePicRequest(cameraId, name, jpeg.toByteArray(), System.currentTimeMillis() + maxAge * 1000L));
    }

    public synchronized void start() {
        // A second start while running does nothing, so only one uploader thread exists.
        if (uploader != null) return;
        uploader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        // Blocks until a picture arrives; an interrupt during the wait ends the
                        // loop through the exception.
                        DevicePicRequest request = queue.take();
                        // Expired requests are taken off the queue and discarded without any
                        // result.
                        if (System.currentTimeMillis() <= request.getExpires()) {
                            deliver(upload(request));
                        }
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        }, TAG);
        uploader.start();
    }

    public synchronized void stop() {
        if (uploader != null) {
            uploader.interrupt();
            // Clearing the field lets a later start make a fresh thread; the old one ends at its
            // next wait or loop check.
            uploader = null;
        }
    }

    private ParseResult<DevicePicRequest, DevicePicResult> upload(DevicePicRequest request) {
        // Without a network a retryable E_NO_NETWORK result is returned and nothing is sent.
        if (!connectivity.isConnected()) {
            return new ParseResult<DevicePicRequest, DevicePicResult>(request, null,
                    new ErrorCode(ErrorCode.E_NO_NETWORK, "No network", true));
        }
        try {
            // The base URL goes through ApiTask.resolve before the url-encoded query values are
            // appended.
            String url = ApiTask.resolve(URL) + "?udid=" + StringUtil.urlEncode(request.getCameraId())
                    + "&by=" + StringUtil.urlEncode(device.getUdid()) + "&name=" + StringUtil.urlEncode(request.getName());
            HttpURLConnection conn = AsyncLoader.open(url, "POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getJpeg());
            }
            // Any status other than 200 is handled like an I/O failure and reported as a retryable
            // E_NETWORK error.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            String reply;
            try (InputStream in = conn.getInputStream()) {
                reply = AsyncLoader.readAll(in);
            }
            // The reply must be a JSON object with an id; imageURL is optional and becomes null
            // when absent.
            JSONObject json = new JSONObject(reply);
            return new ParseResult<DevicePicRequest, DevicePicResult>(request,
                    new DevicePicResult(json.getString("id"), json.optString("imageURL", null)), null);
        } catch (IOException e) {
            Log.w(TAG, "upload failed", e);
            return new ParseResult<DevicePicRequest, DevicePicResult>(request, null,
                    new ErrorCode(ErrorCode.E_NETWORK, String.valueOf(e.getMessage()), true));
        } catch (Exception e) {
            // Anything else, such as a reply that is not JSON or has no id, gives a non-retryable
            // E_PARSE error.
            return new ParseResult<DevicePicRequest, DevicePicResult>(request, null,
                    new ErrorCode(ErrorCode.E_PARSE, "Unparsable reply", false));
        }
    }

    private void deliver(final ParseResult<DevicePicRequest, DevicePicResult> result) {
        // Posted to the main looper, so the callback and listeners always run on the main thread,
        // in the order uploads finish.
        main.post(new Runnable() {
            @Override
            public void run() {
                // The callback set on the controller sees each result before the listeners do.
                onLoaded(result);
                List<ResultCallback<DevicePicRequest, DevicePicResult>> copy;
                synchronized (DevicePicController.this) {
                    // Copied under the lock, so adding or removing a listener during delivery does
                    // not disturb the loop.
                    copy = new ArrayList<ResultCallback<DevicePicRequest, DevicePicResult>>(listeners);
                }
                for (ResultCallback<DevicePicRequest, DevicePicResult> listener : copy) {
                    onResult(result, listener);
                }
            }
        });
    }
}
