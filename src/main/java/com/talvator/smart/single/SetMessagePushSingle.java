/*
 * Reads and changes whether alarm push messages are enabled for a device, through two device SDK
 * instances. getPushSetting reports through OnPushCallBack only when the query returns an item
 * list. A null response, a null list or an SDK error goes to PublicErrorCode.deviceCloudError
 * instead. The two setters build a push-settings bean with a language flag and fixed settings and
 * send it. On success they record the new on/off state for the uid in SPDevicePushUtils, so local
 * state changes only after the SDK reports success.
 */
package com.talvator.smart.single;

import android.util.Log;

import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.SPDevicePushUtils;

/**查询/设置设备报警设置
 */
public class SetMessagePushSingle {

    public static final String GET_PUSH_SUCCESS = "com.talvator.get_push_success";

    public static final String SET_PUSH_SUCCESS = "com.talvator.set_push_success";

    private static final String TAG = "SetMessagePushSingle";

    private static SetMessagePushSingle instance;

    private SetMessagePushSingle() {
    }

    public static SetMessagePushSingle getInstance() {
        if (instance == null) {
            synchronized (SetMessagePushSingle.class) {
                if (instance == null) {
                    instance = new SetMessagePushSingle();
                }
            }
        }
        return instance;
    }

    //查询报警消息状态
    public void getPushSetting(String uid, final OnPushCallBack callBack) {

        // The second argument is an empty string. The result is true when the item list has at
        // least one entry and false when it is empty.
        TalvaTorSdk.getDeviceInstance().getPushStatus(uid, "", new OnPushStatusCallback() {
            @Override
            public void onSuccess(PushStatusResponse pushStatusResponse) {
                if (pushStatusResponse != null) {
                    if (pushStatusResponse.getItem() != null) {
                        if (pushStatusResponse.getItem().size() > 0) {
                            callBack.isPush(true);
                        } else {
                            callBack.isPush(false);
                        }
                    } else {
                        // isPush is not called on this path or the null-response path, so a caller
                        // waiting on it gets no answer.
                        PublicErrorCode.deviceCloudError("-1");
                        Log.e(TAG, "getPushSetting  onSuccess: pushStatusResponse.getItem() == null");
                    }
                } else {
                    Log.e(TAG, "getPushSetting  onSuccess: pushStatusResponse == null");
                    PublicErrorCode.deviceCloudError("-1");
                }
            }

            @Override
            public void onError(String errorcode, String error) {
                Log.e(TAG, "getPushSetting:   onError: " + errorcode + "...." + error);
                PublicErrorCode.deviceCloudError(errorcode);
            }
        });

    }


    /**
     * 设置设备报警消息状态
     * @param uid
     * @param pushValue
     */
    public void setPushSetting(final String uid, final Integer pushValue) {
        // Language flag is 0 when CurrentAPPLanguage.getInstance().isZh() is true and 1 otherwise.
        int pushLan = 0;
        if (!CurrentAPPLanguage.getInstance().isZh()) {
            pushLan = 1;
        }
        PushSettingBean pushSettingBean = new PushSettingBean();
        pushSettingBean.setAppLan(pushLan);
        pushSettingBean.setUid(uid);
        pushSettingBean.setAppSN(59);
        pushSettingBean.setPushoption(pushValue);
        pushSettingBean.setAppTAG("1");
        TalvaTorSdk.getDeviceInstance().setPush(pushSettingBean, new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... response) {
                // pushValue is unboxed here, so it must not be null. A value of 0 stores the uid
                // as off, and any other value, such as 2, stores it as on.
                if (pushValue == 0) {
                    //取消推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid, false);
                } else {
                    //设置了推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid, true);
                }
            }

            @Override
            public void onError(String errorcode, String error) {
                Log.e(TAG, "setPushSetting :   onError: " + errorcode + "...." + error);
                PublicErrorCode.deviceCloudError(errorcode);
            }
        });
    }


    /**
     * 设置网关设备报警消息状态
     * @param uid
     * @param pushValue
     */
    public void setPushSettingToGM(final String uid, final Integer pushValue) {
        int pushLan = 0;
        if (!CurrentAPPLanguage.getInstance().isZh()) {
            pushLan = 1;
        }
        // Gateway variant with the same language flag and stored-state rule. It uses the bean
        // class from the smart2 package, sends it through getDeviceInstance2, and sets push mode 1
        // where setPushSetting sets an app tag.
        com.talvator.smart2.device.bean.PushSettingBean pushSettingBean = new com.talvator.smart2.device.bean.PushSettingBean();
        pushSettingBean.setDeviceUid(uid);
        pushSettingBean.setPushLan(pushLan);
        pushSettingBean.setPushMode(1);
        pushSettingBean.setPushSnid(59);
        pushSettingBean.setPushOption(pushValue);
        TalvaTorSdk.getDeviceInstance2().setPush(pushSettingBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                if (pushValue == 0) {
                    //取消推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid, false);
                } else {
                    //设置了推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid, true);
                }
            }

            @Override
            public void onError(String errorcode, String error) {
                // Logs the same text as setPushSetting, so the log line alone does not show which
                // setter failed.
                Log.e(TAG, "setPushSetting :   onError: " + errorcode + "...." + error);
                PublicErrorCode.deviceCloudError(errorcode);
            }
        });
    }

    public interface OnPushCallBack {
        void isPush(boolean isPush);
    }
}
