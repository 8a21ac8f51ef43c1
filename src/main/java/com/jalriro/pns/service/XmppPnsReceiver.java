/*
 * Shows each message that XmppPnsService broadcasts as its own notification, through the
 * PnsProvider the service sets before registering it. Messages that SubscriptionService reads as
 * commands are dropped, and every notification takes a fresh id from nextId.
 */
package com.jalriro.pns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.PnsProvider;
import unnamed.SubscriptionService;

/**
 * Receives the messages that the push service hands on and shows each as a notification of its
 * own; commands are not shown.
 */
public class XmppPnsReceiver extends BroadcastReceiver {
    /**
     * Stays null until setProvider is called; while it is null, every message is dropped.
     */
    private PnsProvider provider = null;

    public void setProvider(PnsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String body = intent.getStringExtra("body");
        // toChatMessage gets a null first argument and the body; only its command flag is used
        // here.
        if (provider != null && !SubscriptionService.toChatMessage(null, body).isCommand()) {
            provider.notify(nextId(context), from, body);
        }
    }

    /**
     * The next notification id, counted on in the device's settings, so that a new push service
     * does not take the id of a notification still on screen.
     */
    private static synchronized int nextId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pns", Context.MODE_PRIVATE);
        // Ids start at 1 on a fresh install (0 + 1) and go up by one per notification;
        // synchronized so that two calls in this process cannot read the same last id.
        int id = prefs.getInt("notificationId", 0) + 1;
        prefs.edit().putInt("notificationId", id).apply();
        return id;
    }
}
