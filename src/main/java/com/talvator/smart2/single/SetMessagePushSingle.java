/*
 * Reads and changes a device's push-notification switch through the SDK's device instance.
 * getPushSetting asks for the push status and reports true when the returned item list has any
 * entries. setPushSetting sends the new option with the app language, and once the server accepts
 * it, stores the on/off flag for that uid through SPDevicePushUtils. Failures in either call are
 * logged and passed to PublicErrorCode.deviceCloudError.
 */
package com.talvator.smart2.single;

import android.util.Log;

import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.error.PublicErrorCode;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.utils.SPDevicePushUtils;

// 设置消息推送 服务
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


    public void getPushSetting(final String uid, final OnPushCallBack callBack ) {
        // An empty device time is sent with every status request.
        String currDeviceTime = "";

        TalvaTorSdk.getDeviceInstance().getPushStatus(uid, currDeviceTime, new OnPushStatusCallback() {
            @Override
            public void onSuccess(PushStatusResponse pushStatusResponse) {

                // The callback runs only when both the response and its item list are non-null. A
                // null at either level is reported as cloud error -1 and the callback is never
                // invoked, so callers get no answer in that case.
                if (pushStatusResponse != null) {
                    if (pushStatusResponse.getItem() != null) {
                        if (pushStatusResponse.getItem().size()>0){
                            callBack.isPush(true);
                        }else {
                            callBack.isPush(false);
                        }


                    } else {
                        PublicErrorCode.deviceCloudError("-1");
                        Log.e(TAG, "getPushSetting  onSuccess: pushStatusResponse.getItem() == null");
                    }
                } else {
                    Log.e(TAG, "getPushSetting  onSuccess: pushStatusResponse == null");
                    PublicErrorCode.deviceCloudError("-1");
                }


            }

            @Override
            public void onError(String code, String msg) {
                Log.e(TAG, "getPushSetting:   onError: " + code + "...." + msg);
                // On an SDK error the code is reported but callBack is not invoked.
                PublicErrorCode.deviceCloudError(code);
            }
        });

    }


    /**
     * Receives true when the device has at least one push item and false for an empty list.
     */
    public interface OnPushCallBack {
        void isPush(boolean isPush);
    }

    /**
     * 设置推送服务
     * <p>
     * APP用户控制关闭或打开某设备推送服务
     */

    public void setPushSetting(final String uid, final Integer setPush) {
        // appLan is sent as 0 when the current app language is Chinese and as 1 otherwise.
        boolean isZh = true;
        if (!CurrentAPPLanguage.getInstance().isZh()) {
            isZh = false;
        }

        PushSettingBean pushSettingBean = new PushSettingBean();
        pushSettingBean.setAppLan(isZh == true ? 0 : 1);
        pushSettingBean.setUid(uid);
        pushSettingBean.setAppSN(59);
        pushSettingBean.setPushoption(setPush);
        pushSettingBean.setAppTAG("1");
        TalvaTorSdk.getDeviceInstance().setPush(pushSettingBean, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // The local flag is written only after the server accepts the change, so a failed
                // request leaves the stored value as it was. An option of 0 stores off, and any
                // other option, such as 1, stores on.
                if (setPush == 0) {
                    //关闭推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid,false);
                } else {
                    //开启推送
                    SPDevicePushUtils.getInstance().saveDeviceUid(uid,true);
                }


            }

            @Override
            public void onError(String code, String msg) {
                Log.e(TAG, "setPushSetting :   onError: " + code + "...." + msg);
                PublicErrorCode.deviceCloudError(code);
            }
        });

    }
}
