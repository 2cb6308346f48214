/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the push service as the app sees it (PushServiceFactory.getCloudPushService()).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    /** Registers this device with the push service; the callback is told on the main thread. */
    void register(Context context, CommonCallback callback);

    /** The id the push service knows this device by. */
    String getDeviceId();

    /** Lets messages reach the app's receivers again. */
    void turnOnPushChannel(CommonCallback callback);

    /** Stops messages from reaching the app's receivers. */
    void turnOffPushChannel(CommonCallback callback);

    void setLogLevel(int logLevel);
}
