/*
 * Entry point for app metadata and APK download requests. It is a lazily created singleton that
 * owns one AppApiRequest and forwards each call to it. Only getAppInfo checks its input first;
 * both download methods pass their arguments through unchanged.
 */
package com.talvator.smart.app;

import android.support.annotation.NonNull;

import com.talvator.smart.app.api.AppApiRequest;
import com.talvator.smart.app.bean.AppInfoBean;
import com.talvator.smart.sdk.bean.Result;
import com.talvator.smart.user.utils.UserVerifyUtils;

public class TalvaTorApp implements TalvaTorAppIF {

    AppApiRequest mAppApiRequest;
    /**
     * Holds the singleton; it is assigned once, under the class lock, in getInstance.
     */
    static TalvaTorApp mTalvaTorApp = null;

    /**
     * Package-private, so code outside the package gets instances only through getInstance.
     */
    TalvaTorApp() {
        mAppApiRequest = new AppApiRequest();
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static synchronized TalvaTorAppIF getInstance() {
        if (mTalvaTorApp == null) {
            mTalvaTorApp = new TalvaTorApp();
        }
        return mTalvaTorApp;
    }

    @Override
    public void getAppInfo(@NonNull String appName, @NonNull OnAppInfoCallback callback) {
        // An empty appName is reported through callback.onError and no request is sent.
        Result result = UserVerifyUtils.verifyIsEmpty(new String[]{"appName"}, new String[]{appName});
        // A failed check passes the verifier's own error code and message to onError.
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }

        mAppApiRequest.getAppInfo(appName, callback);
    }

    @Override
    public void downloadApp(@NonNull String url, @NonNull AppInfoBean appInfoBean, @NonNull OnDownloadCallback callback) {
        mAppApiRequest.downloadApp(url, appInfoBean, callback);
    }

    @Override
    public void downloadGatewayApp(String url, OnDownloadCallback callback) {
        mAppApiRequest.downloadGatewayApp(url, callback);
    }
}
