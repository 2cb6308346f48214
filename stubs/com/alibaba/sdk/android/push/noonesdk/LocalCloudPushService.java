/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * a push service kept on the device. init gives the device a lasting id; register (after init)
 * opens the channel, which can then be turned off and on, and tags can be bound and unbound.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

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
        this.logLevel = logLevel;
    }

    @Override
    public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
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
}
