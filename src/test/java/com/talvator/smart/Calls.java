package com.talvator.smart;

import com.talvator.smart.user.callback.OnResultCallback;

import org.robolectric.shadows.ShadowLooper;

/**
 * A result callback for tests: keeps what the app reports and waits for it while the main looper
 * runs (the app's requests answer on their own threads and report through the main looper).
 */
public class Calls implements OnResultCallback {

    /**
     * volatile so a report written on any thread is seen by await's loop.
     */
    public volatile String[] success;
    public volatile String errorCode;
    public volatile String errorMessage;

    @Override
    public void onSuccess(String... data) {
        success = data;
    }

    @Override
    public void onError(String code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    /** Runs the main looper until the call has reported, for at most ten seconds. */
    public Calls await() {
        long end = System.currentTimeMillis() + 10000;
        // Stops at the first report of either kind. On timeout both stay null and the caller must
        // check.
        while (success == null && errorCode == null && System.currentTimeMillis() < end) {
            // Idling lets reports posted to the main looper be delivered.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return this;
    }
}
