/*
 * Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which no registry serves: a notification
 * style (how it reminds: 0 none, 1 vibrate, 2 sound, 3 both; its status bar icon; whether it is
 * built while the app is in front; whether the server's settings win).
 */
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {

    public static final int REMIND_TYPE_SILENT = 0;
    public static final int REMIND_TYPE_VIBRATE = 1;
    public static final int REMIND_TYPE_SOUND = 2;
    public static final int REMIND_TYPE_VIBRATE_AND_SOUND = 3;

    private int remindType = REMIND_TYPE_SOUND;
    private int statusBarDrawable;
    private boolean buildWhenAppInForeground = true;
    private boolean serverOptionFirst = false;

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getStatusBarDrawable() {
        return statusBarDrawable;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public boolean isBuildWhenAppInForeground() {
        return buildWhenAppInForeground;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public boolean isServerOptionFirst() {
        return serverOptionFirst;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }
}
