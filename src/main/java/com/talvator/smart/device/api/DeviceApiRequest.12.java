package com.talvator.smart.device.api;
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
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;
import com.talvator.smart.device.bean.ModelResponse;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.CCTLampStatusResponse;
import com.talvator.smart.device.bean.response.DryingRackResponse;
import com.talvator.smart.device.bean.response.StandardBatteryResponse;
import com.talvator.smart.device.bean.response.ThermostaResponse;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.callback.OnResultCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one DeviceRequestBean per device operation and posts it through Base. Each call pairs a
 * fixed act string with a numeric code; both are sent, so changing one without the other changes
 * which command the server sees. Control and status commands go to the control endpoint. The CCT
 * lamp status query goes to the manage endpoint instead.
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF
        , SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF,
        DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF,CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF,
        InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {
    /**
     * Gateway credentials copied into every request: access id, key, bind id and bind string.
     * Every request method reads this field directly, so it must be set before any of them is
     * called.
     */
    GatewayParam mGatewayParam;
    /**
     * Pending callback for a real-time gateway status query. It is null when nothing is waiting,
     * and MyRealTimeGatewayStatusRunnable clears it after a timeout.
     */
    OnDeviceResultCallback mOnRealTimeGatewayStatusCallback;
    /**
     * Pending callback watched by MyRunnable. It is null once answered or timed out.
     */
    OnDeviceResultCallback mOnDeviceResultCallback;

    @Override
    public void setLampBrightness(String uuid, int value, OnDeviceResultCallback onResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + value));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Brightness travels as a decimal string in the device's value field, for example 80
        // becomes "80".
        bean.setAct("controllight").setCode(Integer.valueOf(215)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getCCTLampStatus(String uuid, OnCCTLampStatusCallback onCCTLampStatusCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("gettemperature").setCode(Integer.valueOf(213)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        // This query goes to the manage endpoint, unlike the other status reads here, and the
        // response is parsed as CCTLampStatusResponse.
        startRequest(onCCTLampStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, CCTLampStatusResponse.class);
    }

    @Override
    public void setCCTLampCT(String uuid, int ct, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + ct));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("controltemperature").setCode(Integer.valueOf(216)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setElectricClothesAirerStatus(String deviceAddr, int motorStatus, int lightStatus, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // Two settings share one device entry: motorStatus goes in value and lightStatus in
        // valueother, both as decimal strings. For example, motor 1 and light 0 give value "1" and
        // valueother "0".
        list.add(new DeviceInfo().setUuid(deviceAddr).setValue("" + motorStatus).setValueother("" + lightStatus));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("ControlDryingRackState").setCode(Integer.valueOf(233)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setAcoustoOpticAlarmValue(String uuid, int musicId, int volume, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // musicId goes in value and volume in valueother.
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + musicId).setValueother("" + volume));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("controlsoundandlightalarmstate").setCode(Integer.valueOf(279))
                .setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getBrandListPath(String firmwareVersion, OnCodeLibraryBrandListCallback onLibraryBrandListCallback) {
        // The brand list is fetched with a plain GET from the code-library base path plus the
        // firmware version plus "/brand.json". firmwareVersion is concatenated as is, so it must
        // already form a valid path segment.
        startGetRequest(onLibraryBrandListCallback, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion + "/brand.json",
                BrandBeanResponse.class);
    }

    @Override
    public void getModelListPath(String firmwareVersion, OnCodeLibraryModelListCallback onLibraryModelListCallback) {
        // Same base path as the brand list, ending in "/model.json".
        startGetRequest(onLibraryModelListCallback, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion + "/model.json",
                ModelResponse.class);
    }

    @Override
    public void downloadBinFile(String firmwareVersion, OnCodeLibraryBinCallback onDeviceResultCallbackData) {
        // The binary is downloaded from the base path followed directly by the firmware version,
        // with no file name appended.
        startDownloadRequest(onDeviceResultCallbackData, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion,
                ModelResponse.class);
    }

    /**
     * First step of an infrared code-library upload, sent before the numbered packages.
     * lastNewVersion is sent in the infraredDeviceType field, and packageNumber tells the device
     * how many packages follow.
     */
    @Override
    public void updateInfraredCodeLibrary(String uuid, String versionCode, int lastNewVersion, Integer packageNumber, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // Here packageNumber is a boxed Integer and is passed through unchanged.
        list.add(new DeviceInfo().setUuid(uuid).setFirmwareVersion(versionCode).setInfraredDeviceType(Integer.valueOf(lastNewVersion))
                .setPackagenumber(packageNumber));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("UploadInfrared").setCode(Integer.valueOf(246)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void infraredCodeLibrarySubPackageUpload(String uuid, Integer number, String packageData, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setNumber(number).setPackageData(packageData));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("UploadInfraredPackage").setCode(Integer.valueOf(247)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void saveInfraredCodeLibrary(String uuid, String versionCode, int lastNewVersion, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setFirmwareVersion(versionCode).setInfraredDeviceType(Integer.valueOf(lastNewVersion)));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("saveInfrared").setCode(Integer.valueOf(245)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getMeteringSocketAllStatus(String uuid, OnMeteringSocketAllStatusCallback onMeteringSocketAllStatusCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // Whole-state queries put the uuid on the bean itself rather than in a device list, so
        // these requests carry no devs entry.
        bean.setAct("getmeasuringsocketallstate").setCode(Integer.valueOf(273)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onMeteringSocketAllStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, MeterSocketBeanResponse.class);
    }

    @Override
    public void getMeteringCoefficient(String uuid, int type, OnDeviceResultCallback onDeviceResultCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getmeasuringcoefficient").setCode(Integer.valueOf(291)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid).setType("" + type);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setLockedState(String uuid, Integer state, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // String.valueOf on a null Integer yields "null", which would be sent as the value.
        // Callers should pass a non-null state. The same holds for the other Integer setters
        // below.
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(state)));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("setlockedstate").setCode(Integer.valueOf(274)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getAllTheStatusOfTheThermostat(String uuid, OnThermostaAllStatusCallback onDeviceResultCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getthermostatallstate").setCode(Integer.valueOf(275)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, ThermostaResponse.class);
    }

    @Override
    public void setThermostatTemperature(String uuid, Integer temperature, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(temperature)));
        DeviceRequestBean bean = new DeviceRequestBean();
        // The thermostat setters each send one device entry whose value is the decimal string of
        // the setting. They differ only in act and code.
        bean.setAct("setthermostattemperature").setCode(Integer.valueOf(276)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setThermostatWindSpeed(String uuid, Integer windSpeed, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(windSpeed)));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("setthermostatwindspeed").setCode(Integer.valueOf(278)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setThermostatMode(String uuid, Integer mode, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(mode)));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("setthermostatmode").setCode(Integer.valueOf(277)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setThermostatTime(String uuid, Integer time, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(time)));
        DeviceRequestBean bean = new DeviceRequestBean();
        // This thermostat setter uses act "SetLockTime" with code 248, outside the 27x range used
        // by the other thermostat commands.
        bean.setAct("SetLockTime").setCode(Integer.valueOf(248)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getAllDryingRackStatus(String uuid, OnDryingRackAllStatusCallback onDryingRackAllStatusCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // The drying rack whole-state query is parsed as DryingRackResponse.
        bean.setAct("QueryDryingRackAllState").setCode(Integer.valueOf(252)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onDryingRackAllStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, DryingRackResponse.class);
    }

    @Override
    public void getStandardBattery(String uuid, OnStandardBatteryCallback onStandardBatteryCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // The response is parsed as StandardBatteryResponse.
        bean.setAct("getStandardBattery").setCode(Integer.valueOf(281)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onStandardBatteryCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, StandardBatteryResponse.class);
    }

    @Override
    public void getBindCamera(Integer bindType, String userid, OnResultCallback onResultCallback) {
    }

    /**
     * Timeout handler for a pending device request. When it runs and the callback is still
     * registered, the caller gets error code 209 with the "not reported" failure text. The field
     * is then cleared, so a late reply or a second run cannot report again.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // A null callback means the request was already answered or already timed out, so
            // nothing is reported twice.
            if (mOnDeviceResultCallback != null) {
                Log.e("DeviceApiRequest", "onIRepeaterVer: onError" + mOnDeviceResultCallback);
                mOnDeviceResultCallback.onError(String.valueOf(209), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure_not_Reported));
                // Clearing the shared field also drops any newer callback stored there since this
                // runnable was scheduled. Only one pending request can be tracked at a time.
                mOnDeviceResultCallback = null;
            }
        }
    }


    /**
     * Timeout handler for the real-time gateway status request. It works like MyRunnable but
     * reports code 0 with the generic failure text.
     */
    private class MyRealTimeGatewayStatusRunnable implements Runnable {

        @Override
        public void run() {
            if (mOnRealTimeGatewayStatusCallback != null) {
                mOnRealTimeGatewayStatusCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                // Cleared after reporting so the status callback receives at most one timeout
                // error.
                mOnRealTimeGatewayStatusCallback = null;
            }
        }
    }
}
