/*
 * Writes analytics calls to the Android log under the tag Tracker, one info line per call. As a
 * @Singleton with an @Inject constructor, the injector hands out one shared instance. The
 * two-argument trackEvent passes a null label, which leaves the label off, so trackEvent("chat",
 * "send") logs "event chat/send".
 */
package unnamed;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Analytics. The analytics service is not part of this app: each screen, page, event and error
 * is written to the log.
 */
@Singleton
public class Tracker {
    public static final String TAG = "Tracker";

    @Inject
    public Tracker() {
    }

    public void trackScreen(String screen) {
        Log.i(TAG, "screen " + screen);
    }

    public void trackPage(String page) {
        Log.i(TAG, "page " + page);
    }

    public void trackEvent(String category, String action) {
        trackEvent(category, action, null);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event " + category + "/" + action + (label == null ? "" : " " + label));
    }

    public void trackError(String category, String action, ErrorCode error) {
        Log.i(TAG, "error " + category + "/" + action + " " + error);
    }
}
