/*
 * Sends central air-conditioner commands and queries for one gateway to the device and user SDK
 * singletons. Every request value (uuid, child device id, status, temperature, mode, speed, name
 * list) is read from the view when the call runs, so the view must be able to answer these before
 * any method is called. Each method makes one asynchronous SDK call. Results come back through the
 * view's onSuccess with a string code, or through onFailure. Some failures are tagged with
 * DEVICE_API_ERROR or USER_API_ERROR, and the rest pass on the SDK's own message.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.CentralAirControlPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.CentralAirControlViewIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Module：中央空调
 * <p>  中央空调终端开关状态、温度、模式、风速的设置，重命名各个终端名字等功能
 */
public class CentralAirControlPresenter implements CentralAirControlPresenterIF {

    /**
     * 成功回调
     */
    public static final String CENTRAL_AIR_CHILD_RECORD_SUCCESS = "com.talvator.central_air_child_record_success";
    /**
     * Passed to the view's onSuccess after setAirConditionInfo accepts the name list. The record
     * code above is sent when a single-terminal state report request succeeds.
     */
    public static final String CENTRAL_AIR_CHILD_RENAME_SUCCESS = "com.talvator.central_air_child_rename_success";
    /**
     * 中央空调API错误回调
     */
    public static final String DEVICE_API_ERROR = "com.talvator.device_api_error";
    /**
     * 用户API错误回调
     */
    public static final String USER_API_ERROR = "com.talvator.user_api_error";


    /**
     * The view supplies every request parameter and receives every result. The anonymous SDK
     * callbacks below reach it through this field.
     */
    private CentralAirControlViewIF centralAirControlViewIF;
    private static final String TAG = "CentralAirControlPresen";
    /**
     * Starts false. It becomes true after a successful status or antifreeze change, and at the
     * start of getSingleChildDeviceRecord. This class never sets it back to false.
     */
    private boolean changeStutas = false;
    /**
     * Stays -1 until centralRecord or getSingleChildDeviceRecord stores the node ID being operated
     * on.
     */
    private int deviceId = -1;


    public CentralAirControlPresenter(CentralAirControlViewIF centralAirControlViewIF) {
        this.centralAirControlViewIF = centralAirControlViewIF;
    }


    /**
     * 设置中央空调某一终端的开关状态
     */
    @Override
    public void changeCentralAirStatus() {

        // The SDK status call takes a list, so one terminal is wrapped as a single entry. For
        // example, child id 3 with status 1 becomes a one-element list holding {3, 1}.
        List<ChildDevice> childDeviceList = new ArrayList<>();
        childDeviceList.add(new ChildDevice().setChilddeviceid(centralAirControlViewIF.childDeviceId()).setValue(centralAirControlViewIF.status()));
        // The call is asynchronous and returns at once. The outcome arrives later in exactly one
        // of the two callbacks.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerStatus(centralAirControlViewIF.uuid(), childDeviceList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                //TODO 状态改变成功
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.status());
                // Only a confirmed change sets the flag. A failure leaves it as it was.
                changeStutas = true;
            }


            @Override
            public void onError(String errorCode, String errorMemssge) {

                // Here the SDK's raw message is forwarded. Temperature, mode and speed replace it
                // with DEVICE_API_ERROR.
                centralAirControlViewIF.onFailure(errorCode, errorMemssge);
            }
        });


    }


    /**
     * 设置中央空调某一终端温度
     */
    @Override
    public void setAirTemperature(boolean isUP) {
        // The target value is read from the view's setTemperature() when the call is made. On
        // success the value is only logged, so the view gets no success notice.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerTemp(centralAirControlViewIF.uuid(), centralAirControlViewIF.childDeviceId(), centralAirControlViewIF.setTemperature(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                //TODO 温度改变成功
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setTemperature());


            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                // The SDK message is replaced by the DEVICE_API_ERROR tag, so the view can tell
                // device-side failures from user-side ones by the second argument.
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);


            }
        });
    }

    /**
     * 设置中央空调某一终端的模式
     */
    @Override
    public void setAirMode() {

        // Follows the same pattern as temperature: the mode comes from the view, success is only
        // logged, and failure is tagged DEVICE_API_ERROR.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerMode(centralAirControlViewIF.uuid(), centralAirControlViewIF.childDeviceId(), centralAirControlViewIF.setMode(), new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... variable) {
                //TODO 模式改变成功
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setMode());

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);

            }
        });
    }


    /**
     * 设置中央空调某一终端的风速
     */
    @Override
    public void setAirSpeed() {

        // Follows the same pattern again, with the speed value taken from the view's setSpeed().
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerSpeed(centralAirControlViewIF.uuid(), centralAirControlViewIF.childDeviceId(), centralAirControlViewIF.setSpeed(), new OnDeviceResultCallback() {

            @Override
            public void onSuccess(String... variable) {
                //TODO 风速改变成功
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setSpeed());

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);

            }
        });

    }


    /**
     * 记录正在操作设备的节点ID
     */
    @Override
    public void centralRecord(int deviceId) {
        // Only stores the ID locally; nothing is sent to the SDK.
        this.deviceId = deviceId;

    }


    /**
     * 获取中央空调所有设备的名字
     */
    @Override
    public void getAllAirChildName() {
        // Asks the user service for the terminal name list stored under this gateway's uuid.
        TalvaTorSdk.getUserInstance().getAirConditionInfo(centralAirControlViewIF.uuid(), new OnAirConditionCallback() {

            @Override
            public void onSuccess(List<String> list) {
                // A null list is reported as failure with code "-1". An empty list is still handed
                // to the view as a success.
                if (list != null) {
                    centralAirControlViewIF.getAllAirChildName(list);
                } else {
                    centralAirControlViewIF.onFailure("-1", USER_API_ERROR);
                }
            }


            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirControlViewIF.onFailure(errorCode, USER_API_ERROR);


            }
        });
    }


    /**
     * 重命名中央空调单个终端的名字
     */
    @Override
    public void centralReName() {
        // Sends the complete list returned by nameList() in one request, rather than a single
        // name.
        TalvaTorSdk.getUserInstance().setAirConditionInfo(centralAirControlViewIF.uuid(), centralAirControlViewIF.nameList(), new OnResultCallback() {

            @Override
            public void onSuccess(String... variable) {
                // TODO  重命名成功
                Log.e(TAG, "onSuccess: 重命名成功");
                centralAirControlViewIF.onSuccess(CENTRAL_AIR_CHILD_RENAME_SUCCESS);

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirControlViewIF.onFailure(errorCode, USER_API_ERROR);

            }
        });
    }


    /**
     * 获取单个设备的状态上报
     */
    @Override
    public void getSingleChildDeviceRecord(int deviceId) {
        // Both fields are written before the request is made, so they keep these values even if
        // the request fails.
        this.deviceId = deviceId;
        changeStutas = true;

        // On success the view only gets CENTRAL_AIR_CHILD_RECORD_SUCCESS. No state data from the
        // callback is passed on.
        TalvaTorSdk.getDeviceInstance().reportCentralAirConditionerStates(centralAirControlViewIF.uuid(), centralAirControlViewIF.childDeviceId(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                //TODO 单个设备状态上报请求结果回调
                centralAirControlViewIF.onSuccess(CENTRAL_AIR_CHILD_RECORD_SUCCESS);
                Log.e(TAG, "onSuccess: 获取单个设备的状态上报");

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);


            }
        });

    }


    @Override
    public void setAntifreezeStatus(final int status) {
        // Wraps one terminal as in changeCentralAirStatus. The value comes from the status
        // parameter instead of the view.
        List<ChildDevice> childDeviceList = new ArrayList<>();
        childDeviceList.add(new ChildDevice().setChilddeviceid(centralAirControlViewIF.childDeviceId()).setValue(status));
        TalvaTorSdk.getDeviceInstance().setAntifreezeStatus(centralAirControlViewIF.uuid(), childDeviceList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... variable) {
                //TODO 状态改变成功
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.status());
                changeStutas = true;

            }

            @Override
            public void onError(String errorCode, String errorMemssge) {

                // Forwards the SDK's raw error message, as the on/off status call does.
                centralAirControlViewIF.onFailure(errorCode, errorMemssge);

            }
        });
    }

    @Override
    public void getCentralFloorHeatingAllStates() {
        // Fetches floor-heating states for the whole gateway and hands the response object to the
        // view unchanged, with no null check.
        TalvaTorSdk.getDeviceInstance().getCentralFloorHeatingAllStates(centralAirControlViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse statesResponse) {
                centralAirControlViewIF.showCentralFloorHeatingAllStates(statesResponse);
            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                //获取地暖控制信息失败
                centralAirControlViewIF.onFailure(errorCode, errorMemssge);
            }
        });
    }


    @Override
    public void getCentralFreshAirPanelAllStates() {
        // Same flow as the floor-heating query, for the fresh-air panel. Failures forward the SDK
        // message.
        TalvaTorSdk.getDeviceInstance().getCentralFreshAirPanelAllStates(centralAirControlViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse statesResponse) {
                centralAirControlViewIF.showCentralFreshAirPanelAllStates(statesResponse);
            }

            @Override
            public void onError(String errorCode, String errorMemssge) {
                //获取新风面板控制信息失败
                centralAirControlViewIF.onFailure(errorCode, errorMemssge);
            }
        });
    }

}
