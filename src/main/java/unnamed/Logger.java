/*
 * Writes debug-level messages to the Android log under the caller's tag, as a singleton.
 */
package unnamed;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Logger {

    @Inject
    public Logger() {
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
