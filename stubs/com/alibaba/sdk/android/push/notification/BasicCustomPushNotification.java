/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * a notification style (how it reminds: 0 none, 1 vibrate, 2 sound, 3 both; its status bar icon;
 * whether it is built while the app is in front; whether the server's settings win), kept by
 * CustomNotificationBuilder.
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

    /**
     * Only kept; the SDK styles its notifications by these.
     */
    private int remindType = 2;
    private int statusBarDrawable;
    private boolean buildWhenAppInForeground = true;
    private boolean serverOptionFirst = false;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }
}
