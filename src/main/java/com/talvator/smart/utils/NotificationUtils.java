package com.talvator.smart.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.talvator.smart.R;

/**
 * Posts the app's local notifications (device alarms and messages). From Android 8.0 on they go
 * through the app's notification channel, which is created on first use.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String CHANNEL_ID = "com.talvator.smart_notification";

    public NotificationUtils(Context context) {
        super(context);
    }

    /**
     * Shows a notification under id (a later one with the same id replaces it); intent runs when it
     * is tapped.
     */
    public void sendNotification(int id, String title, String content, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every post. For a channel that already exists, Android keeps the
            // importance it has, so IMPORTANCE_HIGH only applies when the channel is first
            // created. The channel's name is the package name.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getPackageName(), NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            // Before Android 8.0 there are no channels, so the one-argument builder is used.
            builder = new Notification.Builder(this);
        }
        // setAutoCancel removes the notification once it is tapped.
        manager.notify(id, builder.setContentTitle(title).setContentText(content).setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).setContentIntent(intent).build());
    }
}
