/*
 * Holds a concurrent map from buddy id to that buddy's subscriptions, kept up by addAddress and
 * removeAddress; dispatch looks up the sender, parses the message once and delivers it on the main
 * thread. Addresses are stored under each platform's name in the private "subscriptions"
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * Routes the XMPP messages that the push service receives to the subscriptions of the buddies
 * that sent them, and keeps each platform's subscription address in the app's settings.
 *
 * The message format is decided here: a body that is a JSON object with a "command" is a command
 * message whose other keys are its properties; any other body is a text message.
 */
@Singleton
public class SubscriptionService {
    private final SsoController sso;
    private final SharedPreferences prefs;
    /**
     * Each list is synchronized, so adds, removes and the copy taken in dispatch can run from
     * different threads.
     */
    private final Map<String, List<Subscription>> listeners = new ConcurrentHashMap<String, List<Subscription>>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Inject
    public SubscriptionService(Context context, SsoController sso) {
        this.sso = sso;
        this.prefs = context.getSharedPreferences("subscriptions", Context.MODE_PRIVATE);
    }

    /**
     * The signed-in member, or null.
     */
    public Session.Member getAccount() {
        return sso.isLoggedIn() ? sso.getSession().getMember() : null;
    }

    public void addAddress(String email, String user, Subscription subscription) {
        // A null user, as from a controller started without a buddy, is ignored.
        if (user == null) return;
        List<Subscription> list = listeners.get(user);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<Subscription>());
            listeners.put(user, list);
        }
        // Adding the same subscription twice delivers each message to it twice; removeAddress
        // takes out one occurrence per call.
        list.add(subscription);
    }

    public void removeAddress(String email, String user, Subscription subscription) {
        List<Subscription> list = user == null ? null : listeners.get(user);
        // An emptied list stays in the map, and dispatch treats it like no list.
        if (list != null) list.remove(subscription);
    }

    public void save(Subscription subscription) {
        // With a null email, putString acts like removing the key.
        prefs.edit().putString(subscription.getName(), subscription.getEmail()).apply();
    }

    public void remove(Subscription subscription) {
        prefs.edit().remove(subscription.getName()).apply();
    }

    /**
     * A message from the XMPP account named from; handed to its listeners on the main thread.
     */
    public void dispatch(String from, String id, String body) {
        List<Subscription> list = listeners.get(from);
        if (list == null || list.isEmpty()) return;
        // The body is parsed once on the calling thread and the list is copied, so later changes
        // to the subscriptions do not affect this delivery.
        final ChatMessage message = toChatMessage(id, body);
        final List<Subscription> copy = new ArrayList<Subscription>(list);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Subscription subscription : copy) {
                    // The listener is read when the post runs, so a listener cleared in between is
                    // skipped.
                    MessageListener listener = subscription.getListener();
                    if (listener != null) listener.onMessage(message);
                }
            }
        });
    }

    public static ChatMessage toChatMessage(String id, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.has("command")) {
                ChatMessage command = new ChatMessage(id, body, json.getString("command"));
                // Every key besides "command" becomes a string property, so
                // {"command":"ping","n":5} yields command "ping" with property n = "5", while
                // plain text such as "hello" gives a text message.
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!key.equals("command")) command.setProperty(key, json.optString(key));
                }
                return command;
            }
        } catch (Exception e) {
            // not JSON: a text message
        }
        return new ChatMessage(id, body, null);
    }
}
