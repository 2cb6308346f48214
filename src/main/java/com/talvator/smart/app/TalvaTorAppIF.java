package com.talvator.smart.app;

import android.support.annotation.NonNull;

import com.talvator.smart.app.bean.AppInfoBean;

/**
 * Callbacks passed here may be invoked on the main thread or on the network thread, depending on
 * the call.
 */
public interface TalvaTorAppIF {

    /**
     * 获取APP信息
     *
     * @param appName
     * @param callback
     */
    void getAppInfo(@NonNull String appName, @NonNull OnAppInfoCallback callback);

    /**
     * 下载apk
     *
     * @param url        本地存放路径
     * @param appInfoBean
     * @param callback
     */
    void downloadApp(@NonNull String url, @NonNull AppInfoBean appInfoBean, @NonNull OnDownloadCallback callback);

    /**
     * 下载网关
     *
     * @param url        本地存放路径
     * @param callback
     */
    void downloadGatewayApp(String url, OnDownloadCallback callback);

}
