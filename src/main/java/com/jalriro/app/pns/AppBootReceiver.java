/*
 * On any received broadcast, starts AppPnsService, using the foreground-service call on newer
 * Android versions.
 */
package com.jalriro.app.pns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class AppBootReceiver extends BroadcastReceiver {
  public static final String TAG = AppBootReceiver.class.getCanonicalName();

  @Override
  public void onReceive(final Context context, final Intent intent) {
    Log.d(TAG, "onReceive()...");
    final Intent appServiceIntent = new Intent(context, AppPnsService.class);
    // From Android 8, background apps must use startForegroundService; the service then has to
    // call startForeground promptly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      appServiceIntent.setAction("foreground");
      Log.d(TAG, "call startForegroundService()...");
      context.startForegroundService(appServiceIntent);
    } else {
      context.startService(appServiceIntent);
    }
  }
}
