/*
 * Answers each account flag by reading its stored boolean from JalriroAppPref, and falls back to
 * the app resource default when that key was never stored.
 */
package unnamed;

import android.content.Context;

import com.jalriro.camtalk.R;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The account flags: whether signing in is required, guest mode and sign-up. Their defaults ship
 * with the app (res/values/bools.xml); a value in the device's settings overrides them.
 */
@Singleton
public class JalriroPref {
    private final Context context;
    private final JalriroAppPref prefs;

    @Inject
    public JalriroPref(Context context, JalriroAppPref prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public boolean isLoginRequired() {
        // The resource default is read again on every call, and a key written through
        // JalriroAppPref.putBoolean, for example "loginRequired" set to false, wins over it.
        return prefs.getBoolean("loginRequired", context.getResources().getBoolean(R.bool.login_required));
    }

    public boolean isGuestModeEnabled() {
        return prefs.getBoolean("guestMode", context.getResources().getBoolean(R.bool.guest_mode));
    }

    public boolean isSignupEnabled() {
        return prefs.getBoolean("signup", context.getResources().getBoolean(R.bool.signup));
    }
}
