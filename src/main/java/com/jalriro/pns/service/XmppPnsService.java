/*
 * Keeps one XMPP connection open for this device in a long-running service. onCreate injects the
 * config and builds the provider and receiver. onStartCommand goes foreground when asked and calls
 * connect, which signs in on its own thread once. The listener passes each message to
 * subscriptions and broadcasts it inside the package for the receiver to show. onDestroy tears
 * everything down and broadcasts to the restarter class, which starts the service again.
 */
package com.jalriro.pns.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.R;

import java.net.URI;

import javax.inject.Inject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.chat2.IncomingChatMessageListener;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jxmpp.jid.parts.Localpart;

import unnamed.PnsProvider;
import unnamed.SubscriptionService;
import unnamed.XmppConfig;

/**
 * The push service: signs in to the XMPP server of the app description's Xmpp block as this
 * device (its udid, registering it on first use) and stays connected, reconnecting when the
 * connection drops. Each message is handed to the subscriptions of its sender and, as a
 * broadcast, to the receiver, which shows it.
 */
public abstract class XmppPnsService extends Service {
    public static final String TAG = "XmppPnsService";
    /**
     * Set by start from Android O; onStartCommand then calls startForeground, which a service
     * started with startForegroundService has to do.
     */
    public static final String ACTION_FOREGROUND = "foreground";
    /**
     * Sent only to this package, and the receiver is registered as not exported.
     */
    public static final String ACTION_MESSAGE = "com.jalriro.pns.MESSAGE";
    public static final int FOREGROUND_ID = 1;

    @Inject AppX appX = null;
    @Inject Trackable trackable = null;
    @Inject SubscriptionService subscriptions = null;

    private XmppPnsReceiver receiver = null;
    private PnsProvider provider = null;
    /**
     * volatile because the connector thread writes it and onDestroy reads it on the main thread.
     */
    private volatile XMPPTCPConnection connection = null;
    /**
     * Non-null while a sign-in runs or after one succeeded, so repeated start commands start no
     * second thread; reset to null on failure so the next start command tries again.
     */
    private Thread connector = null;

    public abstract Class getServiceClass();

    /**
     * Starts the push service class service: in the foreground from Android O, where an app in
     * the background may not start a plain service.
     */
    public static void start(Context context, Class service) {
        Intent intent = new Intent(context, service);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(ACTION_FOREGROUND);
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public abstract XmppPnsReceiver createReceiver();

    public abstract Class getRestarterClass();

    public abstract PnsProvider createProvider(Context context);

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills appX, trackable and subscriptions before use; provider must exist before the
        // receiver gets it and before onStartCommand builds the foreground notification.
        JalriroApp.inject(this, this);
        provider = createProvider(this);
        receiver = createReceiver();
        receiver.setProvider(provider);
        registerReceiver(receiver, new IntentFilter(ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate a killed service with a null intent, which then
        // skips startForeground.
        if (intent != null && ACTION_FOREGROUND.equals(intent.getAction())) {
            startForeground(FOREGROUND_ID, provider.build(getString(R.string.app),
                    getString(R.string.pns_running)));
        }
        connect();
        return START_STICKY;
    }

    private synchronized void connect() {
        final XmppConfig xmpp = appX.getApp().getConfig().getXmpp();
        // Without an XmppURL in the config nothing connects.
        if (connector != null || xmpp.getXmppUrl() == null) {
            return;
        }
        connector = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread because connecting and signing in block on the
                    // network.
                    connection = signIn(xmpp, trackable.getUdid(), (from, message, chat) -> {
                        // The sender is the local part of the address, such as dev1 for
                        // dev1@host/res, or the whole address when it has none.
                        String sender = from.getLocalpartOrNull() == null ? from.toString() : from.getLocalpartOrNull().toString();
                        subscriptions.dispatch(sender, message.getStanzaId(), message.getBody());
                        sendBroadcast(new Intent(ACTION_MESSAGE).setPackage(getPackageName())
                                .putExtra("from", sender).putExtra("body", message.getBody()));
                    });
                    // Reconnection is turned on only after a successful sign-in; a failed first
                    // sign-in waits for the next start command.
                    ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
                } catch (Exception e) {
                    Log.w(TAG, "cannot sign in to " + xmpp.getXmppUrl(), e);
                    // Takes the same lock as connect, so the reset cannot interleave with
                    // connect's check of the field.
                    synchronized (XmppPnsService.this) {
                        connector = null;
                    }
                }
            }
        }, TAG);
        connector.start();
    }

    /**
     * Connects to XmppURL (xmpp://host:port) in the domain XmppHost and signs in as user. The
     * messages that come go to listener, if given, from before signing in, when the server hands
     * on those that it kept for user.
     */
    static XMPPTCPConnection signIn(XmppConfig xmpp, String user, IncomingChatMessageListener listener) throws Exception {
        URI uri = URI.create(xmpp.getXmppUrl());
        XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(xmpp.getXmppHost())
                .setHost(uri.getHost())
                .setPort(uri.getPort() > 0 ? uri.getPort() : 5222)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(user, user)
                .build();
        XMPPTCPConnection conn = new XMPPTCPConnection(config);
        if (listener != null) {
            ChatManager.getInstanceFor(conn).addIncomingListener(listener);
        }
        conn.connect();
        try {
            conn.login();
        } catch (SASLErrorException e) {
            AccountManager accounts = AccountManager.getInstance(conn);
            accounts.sensitiveOperationOverInsecureConnection(true);
            accounts.createAccount(Localpart.from(user), user);
            conn.login();
        }
        return conn;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        // Reads the volatile field once, since the connector thread may still be setting it.
        XMPPTCPConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        super.onDestroy();
        // Sent after teardown, so the restarter starts a fresh instance that goes through onCreate
        // again.
        sendBroadcast(new Intent(this, getRestarterClass()));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: null refuses binding.
        return null;
    }
}
