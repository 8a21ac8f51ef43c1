/*
 * Reads and writes boolean settings in the private "jalriro" preferences file, shared as one
 * singleton.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings kept on the device.
 */
@Singleton
public class JalriroAppPref {
    private final SharedPreferences prefs;

    @Inject
    public JalriroAppPref(Context context) {
        prefs = context.getSharedPreferences("jalriro", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getBoolean already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }
}
