package com.jalriro.pns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PnsProvider;

/**
 * Receives the messages that the push service hands on and shows each as a notification.
 */
public class XmppPnsReceiver extends BroadcastReceiver {
    private PnsProvider provider = null;
    private int next = 0;

    public void setProvider(PnsProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (provider != null) {
            provider.notify(++next, intent.getStringExtra("from"), intent.getStringExtra("body"));
        }
    }
}
