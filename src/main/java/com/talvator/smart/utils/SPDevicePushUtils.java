/*
 * Persists and reads back a boolean push setting for each device uid. saveDeviceUid writes through
 * the shared editor and commits synchronously before returning, and getDeviceIsPush reads the same
 * key. A read made after a save therefore sees the new value.
 */
package com.talvator.smart.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvator.smart.application.MyApplication;

/**
 * Singleton holding one shared editor and reader for the "com.talvator.device_push" preferences
 * file; each device's push flag is stored under its uid with DEVICE_UID appended.
 */
public class SPDevicePushUtils {
    private static SPDevicePushUtils instance;
    private static SharedPreferences.Editor spEditor;
    private static final String DEVICE_PUSH = "com.talvator.device_push";
    private static final String DEVICE_UID ="com.talvator.device_uid";
    private static SharedPreferences sp;
    @SuppressLint("CommitPrefEdits")
    private SPDevicePushUtils() {
        // The editor is created once and reused for every save, so all callers share one set of
        // pending edits.
        spEditor= MyApplication.applicationContext.getSharedPreferences(DEVICE_PUSH, Context.MODE_PRIVATE).edit();
        sp= MyApplication.applicationContext.getSharedPreferences(DEVICE_PUSH, Context.MODE_PRIVATE);
    }
    public static SPDevicePushUtils getInstance() {
        if (instance == null) {
            synchronized (SPDevicePushUtils.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new SPDevicePushUtils();
                }
            }
        }
        return instance;
    }

    public void saveDeviceUid(String uid,boolean isPush){
        spEditor.putBoolean(uid+DEVICE_UID,isPush);
        spEditor.commit();
    }

    public boolean getDeviceIsPush(String uid){
        // A uid that was never saved reads as false; a null uid is concatenated as the text "null"
        // and so gets its own key.
        return sp.getBoolean(uid+DEVICE_UID,false);
    }
}
