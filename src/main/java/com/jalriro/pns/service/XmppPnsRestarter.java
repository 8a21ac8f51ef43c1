/*
 * Starts the push service named by getServiceClass whenever its broadcast arrives; XmppPnsService
 * sends that broadcast from onDestroy.
 */
package com.jalriro.pns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the push service again when it has been destroyed.
 */
public abstract class XmppPnsRestarter extends BroadcastReceiver {

    public abstract Class getServiceClass();

    @Override
    public void onReceive(Context context, Intent intent) {
        XmppPnsService.start(context, getServiceClass());
    }
}
