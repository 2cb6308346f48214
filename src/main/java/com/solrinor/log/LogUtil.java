/*
 * Gives the app static log calls with a tag plus a message or exception; callers still build their
 * message strings before each call.
 */
package com.solrinor.log;

/**
 * Logging is disabled; all methods are no-ops.
 */
public class LogUtil {

	public static void logException(String TAG, Exception ex) {

	}

	public static void logInfo(String TAG, String message) {

	}

	public static void logDebug(String TAG, String message) {

	}

	public static void logWarning(String TAG, String message) {

	}

	public static void logError(String TAG, String message) {

	}

}
