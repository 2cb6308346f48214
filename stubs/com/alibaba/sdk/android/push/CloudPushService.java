/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the push service as the app sees it (PushServiceFactory.getCloudPushService()).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Target of bindTag/unbindTag: this device. */
    int DEVICE_TARGET = 1;

    /** Registers this device with the push service; the callback is told on the main thread. */
    void register(Context context, CommonCallback callback);

    /** The id the push service knows this device by. */
    String getDeviceId();

    /** Lets messages reach the app's receivers again. */
    void turnOnPushChannel(CommonCallback callback);

    /** Stops messages from reaching the app's receivers. */
    void turnOffPushChannel(CommonCallback callback);

    void setLogLevel(int logLevel);

    /** Subscribes the target to the pushes sent to these tags. */
    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    /** Ends the target's subscription to these tags. */
    void unbindTag(int target, String[] tags, String alias, CommonCallback callback);
}
