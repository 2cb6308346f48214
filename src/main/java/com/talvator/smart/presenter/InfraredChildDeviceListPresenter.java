/*
 * Presenter for the child devices of an infrared repeater. Both requests use the uuid from the
 * view's UUID(). getDeviceList loads the repeater's device list, and
 * getTheInfraredTreasureFirmwareVersion reads the firmware version. Results go to the view with
 * one of the string constants below as a tag, so the view can tell which request an onFailure or
 * success belongs to.
 */
package com.talvator.smart.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.InfraredChildDeviceListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.DeviceInfraredTreasureViewIF;

import java.util.List;

public class InfraredChildDeviceListPresenter implements InfraredChildDeviceListPresenterIF {
    /**
     * The class does not extend Base, so it declares its own log tag.
     */
    private static final String TAG = "DeviceInfraredTreasureP";
    private DeviceInfraredTreasureViewIF deviceInfraredTreasureViewIF;
    //获取红外版本回调
    public static final String GET_THE_INFRARED_VERSION_SUCCESS= "com.talvator.get_the_infrared_version_success";
    public static final String GET_THE_INFRARED_VERSION_FAILURE= "com.talvator.get_the_infrared_version_failure ";
    //接口回调错误
    public static final String DEVICE_API_ERROR= "com.talvator.device_api_error";
    public static final String USER_API_ERROR= "com.talvator.user_api_error";

    public InfraredChildDeviceListPresenter(DeviceInfraredTreasureViewIF deviceInfraredTreasureViewIF) {
        this.deviceInfraredTreasureViewIF = deviceInfraredTreasureViewIF;
    }

    @Override
    public void getDeviceList() {
        //获取红外列表
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(deviceInfraredTreasureViewIF.UUID(),new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> list) {
                // A null list becomes onFailure("-1", "") with an empty tag instead of
                // USER_API_ERROR; an empty but non-null list still counts as success.
                if (list!=null) {
                    Log.e(TAG, "getDeviceList  onSuccess: " + list.size());
                    deviceInfraredTreasureViewIF.getInfrareListSuccess(list);
                }else {
                    deviceInfraredTreasureViewIF.onFailure("-1","");
                }
            }

            @Override
            public void onError(String code, String msg) {
                Log.e(TAG, "getInfraredRepeaterInfo...onError: " + code + "..." + msg);
                // The view gets the error code with the USER_API_ERROR tag in place of the
                // message; the message itself only reaches the log.
                deviceInfraredTreasureViewIF.onFailure(code,USER_API_ERROR);
            }
        });
    }



    //获取设备固件版本号
    @Override
    public void getTheInfraredTreasureFirmwareVersion() {

            // No dialog is opened here, yet the empty-version path dismisses one, so the caller is
            // expected to have shown it. On the success and error paths the dialog is left to the
            // view.
            TalvaTorSdk.getDeviceInstance().getIRepeaterVer(deviceInfraredTreasureViewIF.UUID(), new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... s) {
                    LogUtils.e(TAG, "onSuccess: "+s[0] );
                    // An empty or null first value counts as a failed read: a toast is shown, and
                    // getVersionSuccess is not called.
                    if(TextUtils.isEmpty(s[0])){
                        deviceInfraredTreasureViewIF.showToast(R.string.infraredTreasure_firmwareversion_error);
                        deviceInfraredTreasureViewIF.dismissAwaitDialog();
                    }else {
                        deviceInfraredTreasureViewIF.getVersionSuccess(s[0],GET_THE_INFRARED_VERSION_SUCCESS);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // The SDK's error message is dropped; the view gets the code and the failure
                    // tag.
                    deviceInfraredTreasureViewIF.onFailure(errorCode,GET_THE_INFRARED_VERSION_FAILURE);
                }
            });

    }

    //获取遥控器设备
    @Override
    public void getRemoteControlDevice() {


    }
}
