/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * keeps the notification styles the app registers, by id (the stand-in service builds no
 * notifications of its own, so they are only kept).
 */
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public final class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    private CustomNotificationBuilder() {
    }

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    /** Registers a style under an id above 0; false for another id or no style. */
    public synchronized boolean setCustomNotification(int customNotificationId, BasicCustomPushNotification notification) {
        if (customNotificationId <= 0 || notification == null) return false;
        notifications.put(customNotificationId, notification);
        return true;
    }
}
