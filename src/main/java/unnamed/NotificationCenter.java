/*
 * Keeps a map from each name to its receivers under the object's lock; post queues the delivery on
 * the main looper, and the delivery copies the receivers and calls each onReceive with a new
 * Intent whose action is the name.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Notifications inside the app: a post reaches, on the main thread, every receiver registered
 * under its name.
 */
@Singleton
public class NotificationCenter {
    private final Context context;
    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<String, List<BroadcastReceiver>>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Inject
    public NotificationCenter(Context context) {
        this.context = context;
    }

    public synchronized void register(String[] names, BroadcastReceiver receiver) {
        for (String name : names) {
            if (!receivers.containsKey(name)) receivers.put(name, new ArrayList<BroadcastReceiver>());
            // Receivers are appended, so a receiver registered twice under one name is called
            // twice for each post.
            receivers.get(name).add(receiver);
        }
    }

    public synchronized void unregister(String[] names) {
        for (String name : names) {
            // Drops every receiver under each name, not only the caller's own.
            receivers.remove(name);
        }
    }

    public void post(final String name) {
        main.post(new Runnable() {
            @Override
            public void run() {
                List<BroadcastReceiver> list;
                synchronized (NotificationCenter.this) {
                    // The copy is taken at delivery time, so a receiver that registers or
                    // unregisters during delivery does not change the current round.
                    list = receivers.containsKey(name) ? new ArrayList<BroadcastReceiver>(receivers.get(name)) : null;
                }
                if (list != null) {
                    for (BroadcastReceiver receiver : list) {
                        receiver.onReceive(context, new Intent(name));
                    }
                }
            }
        });
    }
}
