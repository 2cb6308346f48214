package com.talvator.smart.device.api;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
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
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.bean.response.DoorLockDeviceResponse;
import com.talvator.smart.device.bean.response.IRepeaterVerResponse;
import com.talvator.smart.device.bean.response.SceneSwitchResponse;
import com.talvator.smart.device.bean.response.SwitchSpeedResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Device API requests: history records, RSSI, gateway backup and recovery, lock control,
 * switch speed, scene switch linking and repeater firmware queries.
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {

    String deviceUid_SceneSwitchBindInfo;

    GatewayParam mGatewayParam;

    OkHttpClient mOkHttpClient;

    OnDeviceResultCallback mOnDeviceResultCallback;

    @NonNull
    private final Handler mHandler;

    @Override
    public void getDeviceRssi(String deviceUid, final OnDeviceResultCallback mOnDeviceResultCallback) {
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getRSSI")
                .setCode(1099)
                .setUuid(deviceUid);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void backupGatewayForGD(OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("gatewaybackup")
                .setCode(302);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void recoverGatewayForGD(int type, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("gatewayrecover")
                .setCode(303)
                .setType(type + "");
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }


    static List<OnDoorLockListener> doorLockListListener = new ArrayList<>();

    @Override
    public void registerDevListener(OnDoorLockListener onEventDispatcher) {
        doorLockListListener.add(onEventDispatcher);
    }

    @Override
    public void unRegisterDevListener(OnDoorLockListener onEventDispatcher) {
        doorLockListListener.remove(onEventDispatcher);
    }

    @Override
    public void unlockWithHomeLock(List<DeviceInfo> deviceInfos, OnDeviceResultCallback callback) {
        for (int i = 0; i < deviceInfos.size(); i++) {
            deviceInfos.get(i).setValue(encrypt(deviceInfos.get(i).getValue()));
        }

        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("lockopen")
                .setCode(207)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void getLockActive(DeviceInfo deviceInfo, OnDeviceResultCallback callback) {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(deviceInfo);

        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getlockactive")
                .setCode(240)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, DoorLockDeviceResponse.class);

    }


    /**
     * XORs each decimal digit of the given string with a fixed 12-byte key and returns the result as hex.
     */
    public String encrypt(String str) {
        byte[] digits = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            digits[i] = Byte.parseByte(str.substring(i, i + 1));
        }
        byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] encrypted = new byte[digits.length];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) (key[i] ^ digits[i]);
        }
        return FbDeviceUtils.bytes2HexString(encrypted);
    }


    static List<OnSensorListener> mOnSensorListListener = new ArrayList<>();

    @Override
    public void registerDevListener(OnSensorListener onEventDispatcher) {
        mOnSensorListListener.add(onEventDispatcher);
    }

    @Override
    public void unRegisterDevListener(OnSensorListener onEventDispatcher) {
        mOnSensorListListener.remove(onEventDispatcher);
    }


    static List<OnSwitchListener> switchListListener = new ArrayList<>();

    @Override
    public void registerDevListener(OnSwitchListener onEventDispatcher) {
        switchListListener.add(onEventDispatcher);
    }

    @Override
    public void unRegisterDevListener(OnSwitchListener onEventDispatcher) {
        switchListListener.remove(onEventDispatcher);
    }

    @Override
    public void setSwitchSpeed(String deviceUid, int speed, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid).setValue("" + speed));
        deviceRequestBean
                .setAct("setfreshairpanelwindspeed")
                .setCode(269)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void getSwitchSpeed(String deviceUid, OnSwitchSpeedCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid));
        deviceRequestBean
                .setAct("getfreshairpanelwindspeed")
                .setCode(270)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, SwitchSpeedResponse.class);
    }

    @Override
    public void getSceneSwitchBindInfo(String deviceUid, String deviceUid_SceneSwitchBindInfo, OnSceneSwitchCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid));
        deviceRequestBean
                .setAct("getlinkingrecords")
                .setCode(265)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        this.deviceUid_SceneSwitchBindInfo = deviceUid_SceneSwitchBindInfo;
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, SceneSwitchResponse.class);
    }

    @Override
    public void setSceneSwitchBindDevice(String deviceUid, List<String> targetUids, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid).setTargetuuids(targetUids));
        deviceRequestBean
                .setAct("linkingtargetdevices")
                .setCode(263)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void setSceneSwitchBindScene(String deviceUid, String sceneId, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid).setTargetsceneid(sceneId));
        deviceRequestBean
                .setAct("linkingscenes")
                .setCode(264)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void deleteSceneSwitchBindDevices(String deviceUid, List<String> targetUids, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid).setTargetuuids(targetUids));
        deviceRequestBean
                .setAct("deletelinkingtargetdevices")
                .setCode(266)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void getIRepeaterVer(String deviceUid, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid));
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        Log.e("DeviceApiRequest", "onIRepeaterVer:" + this.mOnDeviceResultCallback);
        deviceRequestBean
                .setAct("GetFirmwareVersion")
                .setCode(238)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, IRepeaterVerResponse.class);
    }

    @Override
    public void getAllDeviceHistoryRecord(DeviceHistory deviceHistory, final OnDeviceHistoryCallback callback) {

        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setService("App.Datahistory.Getgatewayallrecord").
                setType(deviceHistory.getType()).
                setLimit(deviceHistory.getLimit()).
                setActions(deviceHistory.getActions());
        if (mGatewayParam != null)
            deviceRequestBean.setUserNo(mGatewayParam.getBindid()).
                    setUserPass(mGatewayParam.getBindstr());
        if (!TextUtils.isEmpty(deviceHistory.getStart())) {
            deviceRequestBean.setStart(deviceHistory.getStart());
        }
        if (!TextUtils.isEmpty(deviceHistory.getEnd())) {
            deviceRequestBean.setEnd(deviceHistory.getEnd());
        }
        String device_Body_DeviceHistory = FbCommonUtils.mGson.toJson(deviceRequestBean, DeviceRequestBean.class).replace("\\n", "");
        LogUtils.e("DeviceApiRequest", "device_Body_DeviceHistory:" + device_Body_DeviceHistory);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), device_Body_DeviceHistory);
        Request request = new Request.Builder()
                .url(ApiDeviceUrl.TALVATOR_DEVICE_API_ALL_DATAHISTORY)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e.toString().contains("SocketTimeoutException")) {
                            callback.onError("101", TalvaTorSdk.getContext().getString(R.string.request_timeout));
                        } else {
                            Log.e("DeviceApiRequest", "onFailure: " + e.toString());
                            callback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = JsonUtils.decodeUnicode(response.body().string());

                LogUtils.e("DeviceApiRequest", "device_startRequest...onResponse_DeviceHistory:" + responseStr);
                final DeviceHistoryResponse baseBean;
                try {
                    baseBean = FbCommonUtils.mGson.fromJson(responseStr, DeviceHistoryResponse.class);
                } catch (Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("92", "json类型的数据有误");
                        }
                    });
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (baseBean == null) {
                            callback.onError("92", "不是json类型的数据");
                        } else {
                            callback.onSuccess(baseBean);
                        }
                    }
                });
            }
        });

    }

}
