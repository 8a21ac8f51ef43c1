/*
 * Subclasses supply the target activity, the tag key and the icon; build makes an auto-cancelling
 * notification that opens the activity when tapped, and notify posts it through
 * NotificationManager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows push messages as notifications: with the provider's icon, under its key, opening its
 * target activity when tapped.
 */
public abstract class PnsProvider {
    public static final String CHANNEL = "pns";
    protected final Context context;

    public PnsProvider(Context context) {
        this.context = context;
    }

    protected abstract Class getTargetActivity();

    protected abstract String getKey();

    protected abstract int getIconResId();

    public Notification build(String title, String text) {
        Intent intent = new Intent(context, getTargetActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means all of a provider's notifications share
        // one PendingIntent for the same target; FLAG_IMMUTABLE keeps the intent fixed, and
        // stating mutability is required from Android 12.
        PendingIntent tap = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 every notification needs a channel; the channel is created on each
            // build, with the title as its name.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(getIconResId()).setContentTitle(title).setContentText(text)
                .setContentIntent(tap).setAutoCancel(true).build();
    }

    /**
     * Shows a message; each shows under its own id, in the provider's key tag.
     */
    public void notify(int id, String title, String text) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tag plus id identify a notification, so calling notify(3, ...) twice replaces the first
        // one.
        nm.notify(getKey(), id, build(title, text));
    }
}
