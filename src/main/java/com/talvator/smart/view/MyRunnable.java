/*
 * When run, it reports a generic request failure to a device result callback, using error code "0"
 * and the localized request_failure message.
 */
package com.talvator.smart.view;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;

/**
 * 返回结果给前端
 */
public class MyRunnable implements Runnable {
    OnDeviceResultCallback mOnDeviceResultCallback;

    public MyRunnable(OnDeviceResultCallback onDeviceResultCallback) {
        mOnDeviceResultCallback = onDeviceResultCallback;
    }

    @Override
    public void run() {
        if (mOnDeviceResultCallback != null) {
            mOnDeviceResultCallback.onError(0 + "", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
            // Clearing the reference means this instance fires the callback at most once, even if
            // it is run again.
            mOnDeviceResultCallback = null;
        }
    }
}
