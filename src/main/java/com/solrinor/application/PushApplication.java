/*
 * Sets up push messaging: initApp runs the base Application.onCreate, initializes the imported
 * push SDK with this context, then registers with its cloud push service and logs the outcome.
 */
package com.solrinor.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solrinor.log.LogUtil;

public class PushApplication extends Application{

    private static final String LOG_TAG = "AliyunApp";

    /**
     * This is not an onCreate override, so push setup happens only when initApp is called
     * explicitly.
     */
    public void initApp() {
        super.onCreate();
        initAliyunPush(this);
    }

    private void initAliyunPush(Context applicationContext) {
        // 初始化阿里云推送SDK
        PushServiceFactory.init(applicationContext);

        // 注册Push服务
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logWarning(LOG_TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Both outcomes are logged at warning level; a failed registration is only logged
                // and is not retried here.
                LogUtil.logWarning(LOG_TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
       }
}
