package com.talvator.smart.device.api;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.api.api_if.CameraIF;
import com.talvator.smart.device.api.api_if.CentralAirConditionersIF;
import com.talvator.smart.device.api.api_if.DefenceAreaIF;
import com.talvator.smart.device.api.api_if.DoorMagneticIF;
import com.talvator.smart.device.api.api_if.GatewayIF;
import com.talvator.smart.device.api.api_if.GroupIF;
import com.talvator.smart.device.api.api_if.InfraredCodeDatabaseUpdateRelatedIF;
import com.talvator.smart.device.api.api_if.InfraredRepeaterIF;
import com.talvator.smart.device.api.api_if.LockHomeIF;
import com.talvator.smart.device.api.api_if.PushIF;
import com.talvator.smart.device.api.api_if.SceneIF;
import com.talvator.smart.device.api.api_if.SwitchDeviceIF;
import com.talvator.smart.device.api.api_if.TaskIF;
import com.talvator.smart.device.api.api_if.TimerTaskIF;
import com.talvator.smart.device.api.api_if.dev.AcoustoOpticAlarmIF;
import com.talvator.smart.device.api.api_if.dev.CCTLampDevIF;
import com.talvator.smart.device.api.api_if.dev.ColorAmbianceLampDevIF;
import com.talvator.smart.device.api.api_if.dev.CurtainMotorDevIF;
import com.talvator.smart.device.api.api_if.dev.DryingRackIF;
import com.talvator.smart.device.api.api_if.dev.ElectricClothesAirerIF;
import com.talvator.smart.device.api.api_if.dev.ElectricMeterDevIF;
import com.talvator.smart.device.api.api_if.dev.GetDeviceStandardBatteryIF;
import com.talvator.smart.device.api.api_if.dev.LampDevIF;
import com.talvator.smart.device.api.api_if.dev.MeteringSocketDevIF;
import com.talvator.smart.device.api.api_if.dev.PMDevIF;
import com.talvator.smart.device.api.api_if.dev.ThermostatDevIF;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.BasePushResponse;
import com.talvator.smart.device.bean.response.CCTLampStatusResponse;
import com.talvator.smart.device.bean.response.CentralAirConditionerResponse;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.bean.response.ColorAmbianceLampStatusResponse;
import com.talvator.smart.device.bean.response.CurtainMotorDevResponse;
import com.talvator.smart.device.bean.response.DeviceListResponse;
import com.talvator.smart.device.bean.response.DeviceStatusResponse;
import com.talvator.smart.device.bean.response.DoorLockDeviceResponse;
import com.talvator.smart.device.bean.response.DryingRackResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.GatewayStatusResponse;
import com.talvator.smart.device.bean.response.GroupResponse;
import com.talvator.smart.device.bean.response.IRepeaterCodeBlockResponse;
import com.talvator.smart.device.bean.response.IRepeaterVerResponse;
import com.talvator.smart.device.bean.response.PMStatusResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.bean.response.SceneResponse;
import com.talvator.smart.device.bean.response.StandardBatteryResponse;
import com.talvator.smart.device.bean.response.SwitchSpeedResponse;
import com.talvator.smart.device.bean.response.TaskResponse;
import com.talvator.smart.device.bean.response.ThermostaResponse;
import com.talvator.smart.device.bean.response.TimerTaskResponse;
import com.talvator.smart.device.bean.response.UpdateDeviceNameResponse;
import com.talvator.smart.device.bean.response.WxGatewayInfoResponse;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnPMDevCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.LogUtils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 该类为设备列表下的所有设备请求的API
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF,
        InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF
        , DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF,
        ElectricClothesAirerIF
        , AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF,
        DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {
    /**
     * 有回调，但是需要超时检测的回调
     */
    OnDeviceResultCallback mOnDeviceResultCallback;

    @NonNull
    private final Handler mHandler;
    Runnable runnableCallback;
    /**
     * This is in seconds, since it is multiplied by 1000 wherever it is used as a handler delay.
     */
    int delayMillis = 10;

    Runnable myRealTimeGatewayStatusRunnable;

    /**
     * Parses a server reply and routes it to the matching callback type on mHandler's thread. The
     * callback's real type must fit the response class, because every success path casts it. Any
     * exception thrown inside, including a failed cast or a null field, is caught and reported as
     * error 91 "数据错误". A null content or deviceRequestBean also ends up there.
     */
    public void disposeResultCode(final OnBaseCallback callback, final String content, final DeviceRequestBean
            deviceRequestBean, final Class classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("DeviceApiRequest", "disposeResultCode: "+deviceRequestBean.getAct());
                    BaseResponse response;
                    // Routing is decided by substring checks on the raw text before any parsing,
                    // so their order matters. Any payload containing "ErrorMsg" takes this branch
                    // even if it also contains "total", and only a body with neither is read as a
                    // BaseResponse with a code. The class passed in must match the branch taken,
                    // or the cast throws and the outer catch reports 91.
                    if (content.contains("ErrorMsg")) {
                        BasePushResponse respond = (BasePushResponse) FbCommonUtils.mGson.fromJson(content, (Type) classOfT);
                        if (respond == null) {
                            callback.onError(String.valueOf(92), "不是json类型的数据");
                            return;
                        }
                        // If ErrorMsg is absent or null, neither callback is called, so the caller
                        // gets no answer from this branch. Only the exact string "Success" counts
                        // as success. Any other message becomes error 100 carrying that text.
                        if (respond.getErrorMsg() != null) {
                            if (respond.getErrorMsg().equals("Success")) {
                                ((OnDeviceResultCallback) callback).onSuccess("success");
                            } else {
                                callback.onError(String.valueOf(100), respond.getErrorMsg());
                            }
                        }
                    } else if (content.contains("total")) {
                        PushStatusResponse pushStatusResponse;
                        try {
                            pushStatusResponse = (PushStatusResponse) FbCommonUtils.mGson.fromJson(content, (Type) classOfT);
                        } catch (Exception json_error) {
                            callback.onError(String.valueOf(92), "json类型的数据有误");
                            return;
                        }
                        if (pushStatusResponse == null) {
                            callback.onError(String.valueOf(92), "不是json类型的数据");
                            return;
                        }
                        ((OnPushStatusCallback) callback).onSuccess(pushStatusResponse);
                    } else {
                        try {
                            response = (BaseResponse) FbCommonUtils.mGson.fromJson(content, (Type) classOfT);
                        } catch (Exception json_error) {
                            Log.e("DeviceApiRequest", "fromJson: " + json_error.getMessage());
                            callback.onError(String.valueOf(92), "json类型的数据有误");
                            return;
                        }
                        if (response == null) {
                            callback.onError(String.valueOf(92), "不是json类型的数据");
                            return;
                        }
                        switch (response.getCode()) {
                            case 1:
                                if (response instanceof GatewayResponse) {
                                    GatewayResponse gatewayResponse = (GatewayResponse) response;
                                    //获取单台网关信息
                                    if (deviceRequestBean.getCode().equals("292")) {
                                        // An empty or missing gateway list counts as a failure,
                                        // error 0, rather than an empty success.
                                        if (gatewayResponse != null && gatewayResponse.getGateway() != null && gatewayResponse.getGateway().size() > 0) {
                                            ((OnDeviceResultCallback) callback).onSuccess(gatewayResponse.getGateway().get(0).getModel());
                                        } else {
                                            callback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                        }
                                        return;
                                    }
                                    TalvaTorDevice.getInstance().saveGatewayData(gatewayResponse);
                                    ((OnDeviceResultCallback) callback).onSuccess("success");
                                    return;
                                } else if (response instanceof GatewayStatusResponse) {
                                    //获取网关在线状态
                                    GatewayStatusResponse gatewayStatusResponse = (GatewayStatusResponse) response;
                                    LogUtils.e("DeviceApiRequest", "run: 网关状态" + gatewayStatusResponse.getDev().getOnline());
                                    ((OnDeviceResultCallback) callback).onSuccess(String.valueOf(gatewayStatusResponse.getDev().getOnline()));
                                } else if (response instanceof DeviceListResponse) {
                                    DeviceListResponse res = (DeviceListResponse) response;
                                    List<DeviceBean> deviceList = res.getDev();
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        // zonetype is derived from how often the device's IEEE occurs in the raw content
                                        if (deviceList.get(i).getDeviceid() == 2) {
                                            // A device with id 2 gets its zonetype from the raw
                                            // JSON text, not from a parsed field. Splitting on the
                                            // IEEE and subtracting one counts how often it occurs,
                                            // and halving that gives the value. For example, an
                                            // IEEE that occurs four times splits into five pieces,
                                            // so (5 - 1) / 2 = 2. The IEEE is used as a regular
                                            // expression, and a null IEEE makes the call throw,
                                            // which ends in the outer catch with error 91.
                                            deviceList.get(i).setZonetype((content.split(deviceList.get(i).getIEEE()).length - 1) / 2);

                                        }
                                    }
                                    ((OnDeviceListCallback) callback).onSuccess(deviceList);
                                } else if (response instanceof DeviceStatusResponse) {
                                    DeviceStatusResponse res = (DeviceStatusResponse) response;
                                    ((OnDeviceStatusCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof UpdateDeviceNameResponse) {
                                    // The response is not reported here. A timeout is armed
                                    // instead, and if mOnDeviceResultCallback is still set after
                                    // delayMillis seconds (10 × 1000 = 10000 ms), it gets error
                                    // 209. The real result is expected to arrive some other way
                                    // and clear that field before the timeout fires. Assigning
                                    // runnableCallback again replaces the only reference to an
                                    // earlier timeout, which stays queued on the handler.
                                    runnableCallback = new MyRunnable();
                                    mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                } else if (response instanceof DoorLockDeviceResponse) {
                                    DoorLockDeviceResponse doorLockDeviceResponse = (DoorLockDeviceResponse) response;
                                    // This takes only the first entry of the dev list. An empty
                                    // list throws and is reported as error 91.
                                    String electricity = doorLockDeviceResponse.getDev().get(0).getValue();
                                    ((OnDeviceResultCallback) callback).onSuccess(electricity);
                                } else if (response instanceof IRepeaterVerResponse) {//获取红外转发器的版本号
                                    runnableCallback = new MyRunnable();
                                    mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                } else if (response instanceof GroupResponse) {
                                    GroupResponse res = (GroupResponse) response;
                                    ((OnGroupCallback) callback).onSuccess(res.getGroups());
                                } else if (response instanceof SceneResponse) {
                                    SceneResponse res = (SceneResponse) response;
                                    // The scene list is reversed in place before the caller
                                    // receives it, so the caller sees it in the reverse of the
                                    // server's order.
                                    Collections.reverse(res.getScenes());
                                    ((OnSceneCallback) callback).onSuccess(res.getScenes());
                                } else if (response instanceof TaskResponse) {
                                    TaskResponse res = (TaskResponse) response;
                                    ((OnTaskCallback) callback).onSuccess(res.getTasks());
                                } else if (response instanceof TimerTaskResponse) {
                                    TimerTaskResponse res = (TimerTaskResponse) response;
                                    ((OnTimerTaskCallback) callback).onSuccess(res.getTimertasks());
                                } else if (response instanceof CentralAirConditionerResponse) {
                                    CentralAirConditionerResponse res = (CentralAirConditionerResponse) response;
                                    ((OnCentralAirConditionerCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof CentralConditionerStatesResponse) {
                                    CentralConditionerStatesResponse res = (CentralConditionerStatesResponse) response;
                                    ((OnCentralConditionerStatesCallback) callback).onSuccess(res);
                                } else if (response instanceof IRepeaterCodeBlockResponse) {
                                    IRepeaterCodeBlockResponse res = (IRepeaterCodeBlockResponse) response;
                                    ((OnIRepeaterCodeBlockCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof CurtainMotorDevResponse) {
                                    CurtainMotorDevResponse res = (CurtainMotorDevResponse) response;
                                    ((OnCurtainMotorCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof SwitchSpeedResponse) {
                                    SwitchSpeedResponse res = (SwitchSpeedResponse) response;
                                    ((OnSwitchSpeedCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof PMStatusResponse) {
                                    PMStatusResponse pmStatusResponse = (PMStatusResponse) response;
                                    ((OnPMDevCallback) callback).onSuccess(pmStatusResponse.getDevstate());
                                } else if (response instanceof ColorAmbianceLampStatusResponse) {
                                    ColorAmbianceLampStatusResponse res = (ColorAmbianceLampStatusResponse) response;
                                    ((OnColorAmbianceLampStatusCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof CCTLampStatusResponse) {
                                    CCTLampStatusResponse res = (CCTLampStatusResponse) response;
                                    ((OnCCTLampStatusCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof MeterSocketBeanResponse) {
                                    MeterSocketBeanResponse res = (MeterSocketBeanResponse) response;
                                    ((OnMeteringSocketAllStatusCallback) callback).onSuccess(res.getDevstate());
                                } else if (response instanceof ThermostaResponse) {
                                    ThermostaResponse thermostaResponse = (ThermostaResponse) response;
                                    ((OnThermostaAllStatusCallback) callback).onSuccess(
                                            thermostaResponse.getDevstate().getUuid(),
                                            thermostaResponse.getDevstate().getState().getWindspeed(),
                                            thermostaResponse.getDevstate().getState().getState(),
                                            thermostaResponse.getDevstate().getState().getMode(),
                                            thermostaResponse.getDevstate().getState().getLocalTemperature(),
                                            thermostaResponse.getDevstate().getState().getCurrentTemperature(),
                                            thermostaResponse.getDevstate().getState().getLockedState(),
                                            thermostaResponse.getDevstate().getState().getMinTemperature(),
                                            thermostaResponse.getDevstate().getState().getMaxTemperature()
                                    );
                                } else if (response instanceof DryingRackResponse) {
                                    DryingRackResponse res = (DryingRackResponse) response;
                                    ((OnDryingRackAllStatusCallback) callback).onSuccess(res.getDevstate());
                                } else if (response instanceof StandardBatteryResponse) {
                                    StandardBatteryResponse res = (StandardBatteryResponse) response;
                                    ((OnStandardBatteryCallback) callback).onSuccess(res.getDevstate().getState().getStandardBattery());
                                } else if (response instanceof WxGatewayInfoResponse) {
                                    WxGatewayInfoResponse res = (WxGatewayInfoResponse) response;
                                    ((OnWxGatewayCallback) callback).onSuccess("" + res.getCode(), res.getUserID(), res.getUserKey());
                                } else {
                                    // Any response with code 1 that matched none of the typed
                                    // classes is routed by its act string. Acts listed here either
                                    // report success at once or arm a timeout. Any act not listed
                                    // reports "success" directly.
                                    switch (deviceRequestBean.getAct()) {
                                        case "controlstate"://操作开关
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                            break;
                                        case "deletedev"://删除设备
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "getRSSI"://获取信号值
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "getcentralairconditionstates"://获取中央空调状态
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "setDeviceTimerTask"://设置设备定时
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "resetDeviceTimerTask"://重置设备定时
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "deleteDeviceTimerTask"://删除设备定时
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "resetgateway"://重置网关
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                            break;
                                        case "SetGroups"://设置群组
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "DeleteGroups"://删除群组
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "ResetGroupName"://群组重命名
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "getgatewayinfo2"://获取网关在线状态
                                            // Gateway online status has its own timeout runnable
                                            // and its own callback field, so it does not share or
                                            // clear mOnDeviceResultCallback.
                                            myRealTimeGatewayStatusRunnable = new MyRealTimeGatewayStatusRunnable();
                                            mHandler.postDelayed(myRealTimeGatewayStatusRunnable, delayMillis * 1000);
                                            break;
                                        case "setscenes"://设置场景
                                            // Both branches create the same runnable, so the
                                            // timeout is armed whether or not a callback is set.
                                            if (mOnDeviceResultCallback != null) {
                                                runnableCallback = new MyRunnable();
                                            } else {
                                                runnableCallback = new MyRunnable();
                                            }
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "SetSceneTimerTask"://设置场景定时
                                        case "SetDeviceTask"://设置设备任务
                                            if (mOnDeviceResultCallback != null) {
                                                runnableCallback = new MyRunnable();
                                            } else {
                                                runnableCallback = new MyRunnable();
                                            }
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "ResetSceneName"://场景重命名
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "deletescenemembers"://删除场景成员
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "deleteTasks"://删除任务
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        case "getlinkingrecords"://获取联动记录，超时为8秒
                                            runnableCallback = new MyRunnable();
                                            // Linking records use a fixed 8000 ms timeout instead
                                            // of delayMillis seconds.
                                            mHandler.postDelayed(runnableCallback, 8000L);
                                            break;
                                        default:
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                    }
                                }
                                break;
                            case 0:
                                callback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                break;
                            case 2:
                                // Code 2 is assumed to come only as a WxGatewayInfoResponse. With
                                // any other class, the cast throws and the reply is reported as
                                // error 91.
                                WxGatewayInfoResponse res = (WxGatewayInfoResponse) response;
                                ((OnWxGatewayCallback) callback).onSuccess("" + res.getCode(), res.getUserID(), res.getUserKey());
                                break;
                            case 101://网关连接失败
                                callback.onError(String.valueOf(101), "网关连接失败");
                                break;
                            case 102://key不存在
                                callback.onError(String.valueOf(102), "key不存在");
                                break;
                            case 103://网关不存在
                                callback.onError(String.valueOf(103), "网关不存在");
                                break;
                            case 100://服务器响应错误
                                // For code 100, the server's status text is passed on as the error
                                // message.
                                callback.onError(String.valueOf(100), response.getStatus());
                                break;
                            case 104://网关没有数据
                                // For code 104, a device list request gets an empty list instead
                                // of an error. For any other request, the error is reported. If
                                // the act is getgatewayinfo2, the locally stored gateway is
                                // removed first.
                                if (callback instanceof OnDeviceListCallback) {
                                    ((OnDeviceListCallback) callback).onSuccess(new ArrayList<DeviceBean>());
                                } else {
                                    switch (deviceRequestBean.getAct()) {
                                        case "getgatewayinfo2"://获取网关信息
                                            // 网关没有数据了，把本地的网关删除
                                            TalvaTorSdk.getDeviceInstance().removeGatewayData();
                                            break;
                                    }
                                    callback.onError(String.valueOf(104), "get gateway no datas");
                                }
                                break;
                            case 107://设备离线
                                callback.onError(String.valueOf(107), "设备不在线");
                                break;
                            case 105:// 非https请求
                                callback.onError(String.valueOf(105), "非https请求");
                                break;
                            case 108:// 门锁远程开锁未激活
                                callback.onError(String.valueOf(108), "门锁远程开锁未激活");
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("DeviceApiRequest", "disposeResultCode...catch: " + e.toString());
                    callback.onError("91", "数据错误");
                }
            }
        });
    }


    /**
     * This is the timeout for requests whose real result is reported later through
     * mOnDeviceResultCallback. If that field is still set when this runs, it gets error 209, and
     * the field is then cleared so a late result or a second timeout cannot report again.
     */
    private class MyRunnable implements Runnable {
        @Override
        public void run() {
            if (mOnDeviceResultCallback != null) {
                Log.e("DeviceApiRequest", "onIRepeaterVer: onError" + mOnDeviceResultCallback);
                mOnDeviceResultCallback.onError(String.valueOf(209), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure_not_Reported));
                mOnDeviceResultCallback = null;
            }
        }
    }



    /**
     * This is the timeout for the getgatewayinfo2 status query. If
     * mOnRealTimeGatewayStatusCallback is still set, it gets error 0, and the field is cleared so
     * the callback fires at most once from here.
     */
    private class MyRealTimeGatewayStatusRunnable implements Runnable {
        @Override
        public void run() {
            if (mOnRealTimeGatewayStatusCallback != null) {
                mOnRealTimeGatewayStatusCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                mOnRealTimeGatewayStatusCallback = null;
            }
        }
    }
}
