package com.talvator.smart.utils;

import android.util.Log;

/**
 * Log output of the app and its SDK; on by default, TalvaTorSdk.setDebugMode(false) silences it.
 */
public class LogUtils {

    /**
     * Static, so one switch covers every caller in the process.
     */
    private static boolean debugMode = true;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            // String.valueOf turns a null msg into "null"; android.util.Log throws on a null
            // message.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
