/*
 * Keeps the session in memory and mirrors each change to the "session" key of the private "sso"
 * preferences as Gson JSON; the constructor restores it, so a sign-in survives restarts. It also
 * looks up an email account among the device's accounts.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The sign-in held on this device: the Session that the sign-in service gave, kept in the app's
 * settings, and the device's own account email.
 */
@Singleton
public class SsoController {
    private final Context context;
    private final SharedPreferences prefs;
    private Session session = null;

    @Inject
    public SsoController(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("sso", Context.MODE_PRIVATE);
        String saved = prefs.getString("session", null);
        // With no stored key the session stays null, which means signed out.
        if (saved != null) session = new Gson().fromJson(saved, Session.class);
    }

    public synchronized boolean isLoggedIn() {
        return session != null;
    }

    public synchronized Session getSession() {
        return session;
    }

    public synchronized void setSession(Session session) {
        this.session = session;
        // The write goes through apply, so memory changes at once and the file changes in the
        // background.
        prefs.edit().putString("session", new Gson().toJson(session)).apply();
    }

    public synchronized void clearSession() {
        session = null;
        prefs.edit().remove("session").apply();
    }

    /**
     * The server no longer accepts this sign-in.
     */
    public void invalidate() {
        clearSession();
    }

    public boolean hasDeviceEmail() {
        return getDeviceAccount() != null;
    }

    /**
     * The first account on the device whose name is an email address, or null.
     */
    public DeviceAccount getDeviceAccount() {
        for (Account account : AccountManager.get(context).getAccounts()) {
            // Accounts are checked in AccountManager's order and the first name containing "@"
            // wins; hasDeviceEmail relies on this same search.
            if (account.name.contains("@")) return new DeviceAccount(account.name);
        }
        return null;
    }

    public static class DeviceAccount {
        /**
         * A Member with only the email set; every other field stays null and joined stays 0.
         */
        private final Session.Member profile = new Session.Member();

        DeviceAccount(String email) {
            profile.setEmail(email);
        }

        public Session.Member getProfile() {
            return profile;
        }
    }
}
