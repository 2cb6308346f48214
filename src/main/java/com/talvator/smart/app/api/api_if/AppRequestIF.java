/*
 * Declares callback-based app requests: fetching app info by id, downloading an app described by
 * an AppInfoBean, and downloading the gateway app for a MAC.
 */
package com.talvator.smart.app.api.api_if;

import com.talvator.smart.app.OnAppInfoCallback;
import com.talvator.smart.app.OnDownloadCallback;
import com.talvator.smart.app.bean.AppInfoBean;

public interface AppRequestIF {

    void getAppInfo(String id, OnAppInfoCallback onAppinfoCallback);

    void downloadApp(String SAVE_PIC_PATH, AppInfoBean appInfoBean, OnDownloadCallback onDownloadCallback);

    void downloadGatewayApp(String mac, OnDownloadCallback onDownloadCallback);
}
