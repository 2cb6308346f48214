package com.talvator.smart.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the app's local notifications (device alarms and messages). From Android 8.0 on they go
 * through the app's notification channel, which is created on first use.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "com.talvator.smart_notification";
    public static final String CHANNEL_NAME = "com.talvator.smart_notificationName";

    private NotificationManager mManager;

    public NotificationUtils(Context context) {
        super(context);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getManager().getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            getManager().createNotificationChannel(channel);
        }
    }

    /**
     * The notification with the app's icon; intent (may be null) runs when it is tapped.
     */
    public Notification getNotification(String title, String content, PendingIntent intent) {
        int icon = getApplicationInfo().icon;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(icon)
                    .setAutoCancel(true);
            if (intent != null) {
                builder.setContentIntent(intent);
            }
            return builder.build();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder.build();
    }

    /**
     * Shows a notification under id; a later one with the same id replaces it.
     */
    public void sendNotification(int id, String title, String content, PendingIntent intent) {
        getManager().notify(id, getNotification(title, content, intent));
    }

    public void sendNotification(String title, String content) {
        sendNotification((int) (System.currentTimeMillis() & 0x7fffffff), title, content, null);
    }

    public void cancel(int id) {
        getManager().cancel(id);
    }
}
