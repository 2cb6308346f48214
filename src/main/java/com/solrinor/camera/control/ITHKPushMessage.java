/*
 * Registers or withdraws this device with the partner push endpoint and reports the outcome to a
 * listener. commitAPN and logoutAPN both go through APN, which runs on a new thread. It reads the
 * push device id from the push SDK, maps the locale country to a language code, signs the user
 * string with HMAC-SHA1 and posts the server status to the handler. The handler is bound to the
 * constructing thread's Looper and calls the commit or logout listener, chosen by the message code
 * passed into APN.
 */
package com.solrinor.camera.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.net.PartnerApi;
import com.solrinor.util.SHA1Util;
import com.solrinor.util.UtilParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息推送，包含 启用消息推送，停用消息推送，提交消息推送APN
 */
public class ITHKPushMessage {

    private static final String TAG = "ITHKPushMessage";
    /**
     * Message codes that select which listener handleMessage calls.
     */
    private final int STATUS_IN = 1;
    private final int STATUS_OUT = 2;
    private Context context = null;
    private ITHKStatusListener commitApnStatusListener;
    private ITHKStatusListener logoutApnStatusListener;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An unknown code or a missing listener is dropped without a callback.
            switch (msg.what) {
                case STATUS_IN:
                    if (commitApnStatusListener == null) {
                        return;
                    }
                    commitApnStatusListener.ithkStatus(msg.arg1);
                    break;
                case STATUS_OUT:
                    if (logoutApnStatusListener == null) {
                        return;
                    }
                    logoutApnStatusListener.ithkStatus(msg.arg1);
                    break;

            }
        }
    };

    public ITHKPushMessage(Context context) {
        this.context = context;
    }

    /**
     * 提交APN
     */
    public void commitAPN(Context context) {
        // Uses the context argument, not the one given to the constructor; action "in" marks
        // registration.
        APN(context, "in", STATUS_IN);
    }

    /**
     * 提交APN
     *
     * @param actionType
     * @param what
     */
    public void APN(final Context mContext, final String actionType,
                    final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The country code of the default locale, e.g. "HK", later reduced to one of cn,
                // ru, it or en.
                String language = mContext.getResources().getConfiguration().locale
                        .getCountry();

                String deviceId = "";

                String pcode = UserInfoBean.getInstance().getPcode();
                String orign = UserInfoBean.getInstance().getUid() + "_" + pcode;
                String unique = UserInfoBean.getInstance().getMacAddress();
                String token = SHA1Util.hex_hmac_sha1("HMAC_KEY_PLACEHOLDER",
                        orign);
                final CloudPushService pushService = PushServiceFactory
                        .getCloudPushService();
                pushService.setLogLevel(0);
                // The push SDK's device id is sent as the pid parameter.
                deviceId = pushService.getDeviceId();
                Map<String, String> map = new HashMap<String, String>();
                String seesionNameSpace = UtilParam
                        .getInfoName(mContext);
                // Adds the "test" flag only when UtilParam reports the name "solrinor_Network".
                if (seesionNameSpace.equals("solrinor_Network")) {
                    // 可提交测试手机类型
                    map.put("test", "android");
                }
                // CN, TW and HK all map to cn, RU to ru and IT to it; every other country falls
                // back to en.
                if (language.equalsIgnoreCase("CN")
                        || language.equalsIgnoreCase("TW")
                        || language.equalsIgnoreCase("HK")) {
                    language = "cn";
                } else if (language.equalsIgnoreCase("RU")) {
                    language = "ru";
                } else if (language.equalsIgnoreCase("IT")) {
                    language = "it";
                } else {
                    language = "en";
                }
                map.put("uid", orign);
                map.put("mac", unique);
                map.put("action", actionType);
                map.put("pid", deviceId);
                map.put("client", "android");
                map.put("pcode", pcode);
                map.put("token", token);
                map.put("type", "key");
                map.put("ptype", "al");
                map.put("lan", language);
                SolrinorJsonBean bean = PartnerApi.requestBean(mContext,
                        "partnerCommitApn.do", map);
                // A null response is reported as a timeout. Statuses other than OK, ERROR, NOUSR
                // and ERRORCODE post nothing, so no listener is called.
                if (bean == null) {

                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = ITHKStatus.kIS_Timeout;
                    handler.sendMessage(msg);
                    return;
                }
                if (bean.getStatus().trim().equalsIgnoreCase("OK")) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = ITHKStatus.kIS_OK;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("ERROR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = ITHKStatus.kIS_Error;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim().equalsIgnoreCase("NOUSR")) {
                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = ITHKStatus.kIS_NoUsr;
                    handler.sendMessage(msg);
                } else if (bean.getStatus().trim()
                        .equalsIgnoreCase("ERRORCODE")) {

                    Message msg = handler.obtainMessage();
                    msg.what = what;
                    msg.arg1 = ITHKStatus.kIS_ErrorCode;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 搁置APN
     */
    public void logoutAPN(Context context) {
        // Sends the same request with action "out", reported to the logout listener.
        APN(context, "out", STATUS_OUT);
    }

    public void PushAgentEnable() {
    }

    public void PushAgentDisable() {
    }

    private boolean PUshAgenIsEnabled() {
        return false;
    }

    /**
     * 提交APN监听
     *
     * @param commitApnStatusListener
     */
    public void setCommitApnStatusListener(
            ITHKStatusListener commitApnStatusListener) {
        // Replacing the listener with null silences this callback.
        this.commitApnStatusListener = commitApnStatusListener;
    }

    /**
     * 搁置APN监听
     *
     * @param logoutApnStatusListener
     */
    public void setLogoutApnStatusListener(
            ITHKStatusListener logoutApnStatusListener) {
        this.logoutApnStatusListener = logoutApnStatusListener;
    }
}
