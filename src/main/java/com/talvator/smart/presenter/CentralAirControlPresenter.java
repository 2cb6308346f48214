/*
 * Controls the sub-units of a multi-zone climate device. Each setter reads the device uuid, the
 * child device id and the target value from the view, then makes one SDK device call. Name lookup
 * and renaming go through the SDK user instance instead. Failures reach the view's onFailure, some
 * with the SDK message and some with DEVICE_API_ERROR or USER_API_ERROR as the message. Successes
 * are mostly only logged; onSuccess is used for renaming and the single-record request. The
 * deviceId and changeStutas fields are written by centralRecord, getSingleChildDeviceRecord and
 * the two list-based setters.
 */
package com.talvator.smart.presenter;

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

public class CentralAirControlPresenter implements CentralAirControlPresenterIF {
    private static final String TAG = "CentralAirControlPresen";
    /**
     * Passed to the view's shared onSuccess method so the view can tell which request finished.
     */
    public static final String CENTRAL_AIR_CHILD_RECORD_SUCCESS = "com.talvator.central_air_child_record_success";
    public static final String CENTRAL_AIR_CHILD_RENAME_SUCCESS = "com.talvator.central_air_child_rename_success";
    /**
     * Used as the error message in place of the SDK text, so the view can tell device-call
     * failures apart from user-call failures tagged with USER_API_ERROR.
     */
    public static final String DEVICE_API_ERROR = "com.talvator.device_api_error";
    public static final String USER_API_ERROR = "com.talvator.user_api_error";

    private CentralAirControlViewIF centralAirControlViewIF;
    /**
     * Set true when a status or antifreeze change succeeds, and as soon as a single record is
     * requested.
     */
    private boolean changeStutas = false;
    /**
     * -1 until centralRecord or getSingleChildDeviceRecord stores an id.
     */
    private int deviceId = -1;//记录改变开关的是哪个设备

    public CentralAirControlPresenter(CentralAirControlViewIF centralAirControlViewIF) {
        this.centralAirControlViewIF = centralAirControlViewIF;
    }


    /**
     * 设置中央空调的开关
     */
    @Override
    public void changeCentralAirStatus() {
        // The SDK call takes a list of ChildDevice entries, so the single child id and value are
        // wrapped in a one-element list. The chained setters return the ChildDevice itself, which
        // allows the inline build.
        List<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(centralAirControlViewIF.childDeviceId())
                .setValue(centralAirControlViewIF.status()));
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerStatus(centralAirControlViewIF.uuid(), childDevices, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.status());
                // Set only on success; on error the view is told and the flag keeps its previous
                // value.
                changeStutas = true;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 设置中央空调的温度
     */
    @Override
    public void setAirTemperature(boolean isDraged) {
        // The target comes from the view's setTemperature(), which is called again for the success
        // log.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerTemp(centralAirControlViewIF.uuid(), centralAirControlViewIF.
                childDeviceId(), centralAirControlViewIF.setTemperature(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setTemperature());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The SDK message is replaced by DEVICE_API_ERROR; only the code from the SDK
                // reaches the view.
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);
            }
        });
    }

    /**
     * 设置空调模式
     */
    @Override
    public void setAirMode() {
        // Same pattern as setAirTemperature, with the view's setMode() as the value.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerMode(centralAirControlViewIF.uuid(), centralAirControlViewIF.
                childDeviceId(), centralAirControlViewIF.setMode(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setMode());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);
            }
        });
    }

    /**
     * 设置空调风速
     */
    @Override
    public void setAirSpeed() {
        // Same pattern again, with the view's setSpeed() as the value.
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerSpeed(centralAirControlViewIF.uuid(), centralAirControlViewIF.
                childDeviceId(), centralAirControlViewIF.setSpeed(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.setSpeed());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);
            }
        });
    }


    /**
     * 记录状态改变的是哪个设备
     */
    @Override
    public void centralRecord(int deviceId) {
        // Only stores the id; no SDK call is made.
        this.deviceId = deviceId;
    }

    /**
     * 获取子设备的名字
     */
    @Override
    public void getAllAirChildName() {
        // Names come from the user instance; a null list is reported as "-1" with USER_API_ERROR.
        TalvaTorSdk.getUserInstance().getAirConditionInfo(centralAirControlViewIF.uuid(), new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> nameList) {
                if (nameList != null){
                    centralAirControlViewIF.getAllAirChildName(nameList);
                }else {
                    centralAirControlViewIF.onFailure("-1",USER_API_ERROR);
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, USER_API_ERROR);
            }
        });
    }

    /**
     * 所有单个的名字修改
     */
    @Override
    public void centralReName() {
        // Sends the view's complete nameList() in one call. Success is announced with
        // CENTRAL_AIR_CHILD_RENAME_SUCCESS.
        TalvaTorSdk.getUserInstance().setAirConditionInfo(centralAirControlViewIF.uuid(), centralAirControlViewIF.nameList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: 重命名成功");
                centralAirControlViewIF.onSuccess(CENTRAL_AIR_CHILD_RENAME_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, USER_API_ERROR);
            }
        });
    }


    /**
     * 获取子设备的状态
     */
    @Override
    public void getSingleChildDeviceRecord(int deviceId) {
        // The id and flag are stored before the request, so both stay set even if the SDK call
        // fails. The request itself uses the view's childDeviceId(), not this parameter.
        this.deviceId = deviceId;
        changeStutas = true;
        TalvaTorSdk.getDeviceInstance().reportCentralAirConditionerStates(centralAirControlViewIF.uuid(),
                centralAirControlViewIF.childDeviceId(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        // The callback arguments are ignored; the view only receives
                        // CENTRAL_AIR_CHILD_RECORD_SUCCESS.
                        centralAirControlViewIF.onSuccess(CENTRAL_AIR_CHILD_RECORD_SUCCESS);
                        Log.e(TAG, "onSuccess: 获取单个设备的状态上报");
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        centralAirControlViewIF.onFailure(errorCode, DEVICE_API_ERROR);
                    }
                });
    }

    /**
     * 设置防冻状态
     */
    @Override
    public void setAntifreezeStatus(int type) {
        // Wraps the child id and type in a one-element list, the same way changeCentralAirStatus
        // does.
        List<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(centralAirControlViewIF.childDeviceId())
                .setValue(type));
        TalvaTorSdk.getDeviceInstance().setAntifreezeStatus(centralAirControlViewIF.uuid(), childDevices, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: " + centralAirControlViewIF.status());
                // As with the on/off change, the flag is set only after the SDK reports success.
                changeStutas = true;
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getCentralFloorHeatingAllStates() {
        // Fetches floor-heating states for the whole device uuid and passes the response to the
        // view unchecked.
        TalvaTorSdk.getDeviceInstance().getCentralFloorHeatingAllStates(centralAirControlViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse conditionerStatesResponse) {
                centralAirControlViewIF.showCentralFloorHeatingAllStates(conditionerStatesResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void getCentralFreshAirPanelAllStates() {
        // Same flow for fresh-air panel states, shown through a separate view method.
        TalvaTorSdk.getDeviceInstance().getCentralFreshAirPanelAllStates(centralAirControlViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse conditionerStatesResponse) {
                centralAirControlViewIF.showCentralFreshAirPanelAllStates(conditionerStatesResponse);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirControlViewIF.onFailure(errorCode, errorMsg);
            }
        });
    }


}
