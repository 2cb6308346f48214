/*
 * Initializes the SDK for a user. It stores uid and pcode in the UserInfoBean singleton, then
 * posts uid, MAC, pcode and an HMAC token to partnerInit.do on a new thread. The result goes
 * through a Handler to the static listener as an integer: 0 OK, 2 ERRORCODE, 17 DUECODE, 1 any
 * other status, -1 no response. On OK the decrypted user token is saved in UserInfoBean for later
 * requests. initAlibabaSDK separately registers the device with the cloud push service and only
 * logs the outcome.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.UserJsonBean;
import com.solrinor.log.LogUtil;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk初始化类
 *
 */
public class ITHKInitSDK {

    private static final String TAG = ITHKInitSDK.class.getSimpleName();
    /** 上下文 */
    private Context context;

    /** 伪currentuid */
    private static String pUid;
    /** pcode */
    private static String pCode;

    /**
     * Static, so it is shared by every instance and the last one set receives all results.
     */
    private static ITHKStatusListener ithkStatusListener;

    public ITHKInitSDK(Context context) {
        this.context = context;
    }

    // UI 事件回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "初始化SDK成功，返回结果->" + msg.what);
            if(ithkStatusListener != null) {
                ithkStatusListener.ithkStatus(msg.what);
            }
        }
    };

    private void initSDKWithUsername(final String uid, final String pcode) {
        // Stored before the thread starts, so code reading the singleton, such as the gateway bind
        // poll, sees these values.
        UserInfoBean.getInstance().setUid(uid);
        UserInfoBean.getInstance().setPcode(pcode);
        new Thread(new Runnable() {
            @Override
            public void run() {
                pUid = uid + "_" + pcode;
                String mac = UserInfoBean.getInstance().getMacAddress();
                // The signed input is the composite uid followed by pcode again: uid "u1" and
                // pcode "p9" give "u1_p9p9".
                String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", pUid+pcode);
                Map<String, String> parameters = new HashMap<String, String>();

                parameters.put("uid", pUid);
                parameters.put("mac", mac);
                parameters.put("pcode", pcode);
                parameters.put("token", token);
                SolrinorJsonBean bean = PartnerApi.requestBean(context,"partnerInit.do", parameters);
                if (bean == null) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                if (bean.getStatus().trim().equalsIgnoreCase("OK")) {
                    String sk = bean.getSk();
                    SolrinorJsonBean decryptBean = PartnerApi
                            .decryptBean(bean.getBiz(), sk);
                    UserJsonBean user = decryptBean.getUserBean();
                    // The token is saved only when a user bean is present, but 0 is reported
                    // either way.
                    if(user!=null){
                        UserInfoBean.getInstance().setToken(user.getToken());
                    }
                    ITHKInitSDK.this.handler.sendEmptyMessage(0);

                } else if (bean.getStatus().trim()
                        .equalsIgnoreCase("ERRORCODE")) {
                    handler.sendEmptyMessage(2);
                } else if (bean.getStatus().trim()
                        .equalsIgnoreCase("DUECODE")) {
                    handler.sendEmptyMessage(17);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * 设置ITHKInitSDK的监听事件
     * @param ithkStatusListener
     */
    private void setITHKInitSDKListener(ITHKStatusListener ithkStatusListener) {
        ITHKInitSDK.ithkStatusListener = ithkStatusListener;
    }


    /**
     *
     * 	获取WiFi的MAC地址，取不到时返回随机数
     */
    private static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = wifi.getConnectionInfo();
        // Strips colons, so "02:00:00:00:00:00" becomes "020000000000". The fallback is an int
        // from 10000 to 109998, from Math.random() in [0,1) times 99999, truncated, plus 10000.
        if (info != null && info.getMacAddress() != null)
            return info.getMacAddress().replace(":", "");
        else
            return "" + ((int) (Math.random() * 99999) + 10000);

    }


    public void initAlibabaSDK() {
        initCloudChannel(context);
    }

    /*
     * 初始化云推送通道
     * @param applicationContext
     */
    private void initCloudChannel(Context applicationContext) {
        // init must run before getCloudPushService, which depends on the initialized factory.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Both callbacks only log, so the registration result never reaches ithkStatusListener.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logWarning(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.logWarning(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);

            }
        });
    }
}
