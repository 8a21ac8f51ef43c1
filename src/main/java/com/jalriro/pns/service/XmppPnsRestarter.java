package com.jalriro.pns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts the push service again when it has been destroyed.
 */
public abstract class XmppPnsRestarter extends BroadcastReceiver {

    public abstract Class getServiceClass();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, getServiceClass());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.setAction(XmppPnsService.ACTION_FOREGROUND);
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
