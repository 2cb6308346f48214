/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * sets up the push service once per process and hands it out.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {

    private static final LocalCloudPushService sService = new LocalCloudPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        sService.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** The service; it can register only after init, as with the SDK. */
    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
