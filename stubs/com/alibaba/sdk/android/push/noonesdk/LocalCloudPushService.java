/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * a push service kept on the device. init gives the device a lasting id; register (after init)
 * opens the channel, which can then be turned off and on, and tags can be bound and unbound. A message
 * given to it while registered with the channel on is shown as the service's notification; opening it
 * starts the app's AndroidPopupActivity subclass with the title, content and extras.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class LocalCloudPushService implements CloudPushService {

    private static final String PREFS = "alibaba_push_stand_in";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String deviceId;
    private boolean registered;
    private boolean channelOn;
    private int logLevel;
    private final Set<String> tags = new HashSet<>();

    LocalCloudPushService() {
    }

    /** Takes the app's context and the device's lasting id (made on first use). */
    synchronized void init(Context context) {
        if (this.context == context) return;
        // Another application (a new process, or a new test) starts unregistered.
        this.context = context;
        registered = false;
        channelOn = false;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
    }

    @Override
    public void register(Context context, final CommonCallback callback) {
        final boolean ok;
        synchronized (this) {
            ok = this.context != null;
            if (ok) {
                registered = true;
                channelOn = true;
            }
        }
        if (callback == null) return;
        final String id = deviceId;
        if (ok) {
            mainHandler.post(() -> callback.onSuccess(id));
        } else {
            mainHandler.post(() -> callback.onFailed("NOT_INIT", "PushServiceFactory.init must be called first"));
        }
    }

    @Override
    public synchronized String getDeviceId() {
        return deviceId;
    }

    @Override
    public void turnOnPushChannel(CommonCallback callback) {
        setChannel(true, callback);
    }

    @Override
    public void turnOffPushChannel(CommonCallback callback) {
        setChannel(false, callback);
    }

    private void setChannel(boolean on, final CommonCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = registered;
            if (ok) channelOn = on;
        }
        if (callback == null) return;
        if (ok) {
            mainHandler.post(() -> callback.onSuccess("success"));
        } else {
            mainHandler.post(() -> callback.onFailed("NOT_REGISTERED", "register must succeed first"));
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        // Only kept: nothing here logs, while the SDK sets its own log output by this level.
        this.logLevel = logLevel;
    }

    @Override
    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        // Target and alias are ignored here, so tags always go to this device; the SDK can also
        // bind them to an account or alias.
        setTags(tags, true, callback);
    }

    @Override
    public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        setTags(tags, false, callback);
    }

    private void setTags(String[] tags, boolean bind, final CommonCallback callback) {
        boolean ok;
        synchronized (this) {
            ok = registered;
            if (ok) {
                if (bind) this.tags.addAll(Arrays.asList(tags));
                else this.tags.removeAll(Arrays.asList(tags));
            }
        }
        if (callback == null) return;
        if (ok) {
            mainHandler.post(() -> callback.onSuccess("success"));
        } else {
            mainHandler.post(() -> callback.onFailed("NOT_REGISTERED", "register must succeed first"));
        }
    }

    /**
     * Delivers a message as the service's notification; tells whether it was shown (not while unregistered
     * or with the channel off, nor when the app declares no AndroidPopupActivity).
     */
    public boolean deliver(String title, String content, Map<String, String> extras) {
        Context context;
        synchronized (this) {
            if (!registered || !channelOn) return false;
            context = this.context;
        }
        Intent open = null;
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ActivityInfo a : activities) {
            try {
                if (AndroidPopupActivity.class.isAssignableFrom(Class.forName(a.name, false, context.getClassLoader()))) {
                    open = new Intent().setClassName(context, a.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } catch (ClassNotFoundException e) {
                // Not in this build: not the app's.
            }
        }
        if (open == null) return false;
        for (Map.Entry<String, String> e : extras.entrySet()) {
            open.putExtra(e.getKey(), e.getValue());
        }
        open.putExtra(AndroidPopupActivity.EXTRA_TITLE, title).putExtra(AndroidPopupActivity.EXTRA_SUMMARY, content);
        int id = (int) (System.nanoTime() & 0x7fffffff);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(PREFS, PREFS, NotificationManager.IMPORTANCE_HIGH));
        manager.notify(id, new Notification.Builder(context, PREFS).setContentTitle(title).setContentText(content)
                .setSmallIcon(android.R.drawable.stat_notify_chat).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE)).build());
        return true;
    }
}
