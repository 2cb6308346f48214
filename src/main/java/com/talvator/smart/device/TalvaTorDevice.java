/*
 * Acts as the single entry point for gateway and device control. Each public call checks its
 * inputs, reports the first failed check to the caller's callback through onError, and otherwise
 * hands the work to one DeviceApiRequest, which also owns every listener list. Gateway data is
 * persisted through DeviceDao, while the gateway parameters given to setGatewayParam are kept in
 * memory and shared with the request object; most calls refuse to run until those parameters pass
 * DeviceVerifyUtils. setServerType and openTestMode rewrite the static endpoint fields in
 * ApiDeviceUrl, so the order of those calls decides which server every later request targets. A
 * Timer started in the constructor periodically uploads device operations stored on the device
 * through TalvaTorUser.
 */
package com.talvator.smart.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.dao.DeviceDao;
import com.talvator.smart.device.api.DeviceApiRequest;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.PushSettingBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.DeviceListResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnCCTLampStatusCallback;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnPMDevCallback;
import com.talvator.smart.device.callback.OnPushStatusCallback;
import com.talvator.smart.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.interf.TalvaTorDeviceIF;
import com.talvator.smart.device.listener.OnCurtainMotorListener;
import com.talvator.smart.device.listener.OnDefenceListener;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.device.listener.OnDoorLockListener;
import com.talvator.smart.device.listener.OnGroupListener;
import com.talvator.smart.device.listener.OnIRepeaterListener;
import com.talvator.smart.device.listener.OnSceneListener;
import com.talvator.smart.device.listener.OnSensorListener;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart.device.listener.OnTimerTaskListener;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.device.utils.DeviceVerifyUtils;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.sdk.bean.Result;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.user.utils.UserVerifyUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>描述：网关通信SDK</p>
 */
public class TalvaTorDevice extends Base implements TalvaTorDeviceIF {

    /**
     * 网关通信SDK对象
     */
    private static TalvaTorDeviceIF mTalvaTorDevice;

    /**
     * Last gateway response read from DeviceDao. getGatewayData overwrites it on every call, so it
     * mirrors storage only as of the latest read; a save or remove does not update it.
     */
    GatewayResponse mGatewayData;
    DeviceListResponse mDeviceData;
    /**
     * 网关验证参数
     */
    GatewayParam mGatewayParam;
    /**
     * 测试服
     */
    boolean isTestMode = false;

    /**
     * Does the actual requests and keeps the listener lists. Every register and unregister method,
     * most API methods and updateGroupIcon go through this one object, which lives as long as the
     * singleton.
     */
    DeviceApiRequest mDeviceApiRequest;
    /**
     * All three gateway-data methods read, write and remove under the same key,
     * DeviceDao.key_gateway.
     */
    DeviceDao mDeviceDao;

    /**
     * The constructor is package-private, so outside the package instances come from getInstance.
     * Field initializers, including timer and task declared at the end of the class, run before
     * this body, so both are ready when schedule is called.
     */
    TalvaTorDevice() {
        mDeviceApiRequest = new DeviceApiRequest();
        mDeviceDao = new DeviceDao();
        // 初始化缓存
        TalvaTorSPUtils.getSP();

        // Fixed-delay scheduling: the first run comes 2 s after construction, and each later run
        // starts 15 s after the previous one actually started. The Timer's thread is not a daemon,
        // and only setAppType(1) cancels it.
        timer.schedule(task, 2000, 15000); //每15秒后运行
    }

    /**
     * 单例模式
     */
    public static synchronized TalvaTorDeviceIF getInstance() {
        // Lazy creation under the class lock. The first caller builds the instance, which also
        // starts the upload timer, and every later call returns that same object. The static field
        // is typed as the interface, so callers see only TalvaTorDeviceIF.
        if (mTalvaTorDevice == null) {
            mTalvaTorDevice = new TalvaTorDevice();
        }
        return mTalvaTorDevice;
    }

    /**
     * Replaces the stored gateway. When the stored response has a non-null gateway it is removed
     * first, then the new bean is saved under the same key and the DAO's answer for that save is
     * returned. If getGatewayData returns null, the getGateway call throws, the exception is
     * logged, and the save still runs.
     */
    @Override
    public boolean saveGatewayData(GatewayResponse bean) {
        try {
            // Goes through getInstance, so the read also refreshes the singleton's mGatewayData
            // field as a side effect.
            GatewayResponse gateway = TalvaTorDevice.getInstance().getGatewayData();
            if (gateway.getGateway() != null) {
                mDeviceDao.removeGatewayData(DeviceDao.key_gateway);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "saveGatewayData: " + e.getMessage());
        }
        // Runs whether the removal above succeeded, failed or threw; the boolean reflects the save
        // alone.
        return mDeviceDao.saveGatewayData(DeviceDao.key_gateway, bean);
    }

    @Override
    public GatewayResponse getGatewayData() {
        // Reads storage on every call instead of returning the cached field, so a save or remove
        // done elsewhere is seen at once.
        mGatewayData = mDeviceDao.getGatewayData(DeviceDao.key_gateway);
        return mGatewayData;
    }

    @Override
    public boolean removeGatewayData() {
        // Clears the stored record but leaves mGatewayData holding the last value read until the
        // next getGatewayData call.
        return mDeviceDao.removeGatewayData(DeviceDao.key_gateway);
    }

    @Override
    public GatewayParam getGatewayParam() {
        // Returns the param as adjusted by setServerType, the same object the request holds. It is
        // null until setGatewayParam runs, and most API methods check this value before doing
        // anything.
        return mGatewayParam;
    }

    @Override
    public void close() {
        // Only the request object is closed; the upload timer keeps running.
        mDeviceApiRequest.close();
    }

    @Override
    public int getAppType() {
        return mDeviceApiRequest.getAppType();
    }

    @Override
    public void setAppType(int appType) {
        // Only type 1 cancels the upload timer. A cancelled java.util.Timer cannot take new tasks,
        // so setting another type afterwards does not bring the upload back. Every type, 1
        // included, is then passed on to the request.
        if (appType == 1) {
            if (timer != null) {
                timer.cancel();
            }
        }
        mDeviceApiRequest.setAppType(appType);
    }

    @Override
    public void setGatewayParam(GatewayParam gatewayParam) {
        // setServerType edits and returns the same object it was given. The field and the request
        // therefore share one param that already carries the chosen credentials. A null param
        // passes through unchanged and is stored as null.
        this.mGatewayParam = setServerType(gatewayParam);
        mDeviceApiRequest.setGatewayParam(gatewayParam);
    }

    private GatewayParam setServerType(GatewayParam gatewayParam) {
        // Once openTestMode has set the flag, this method changes nothing. The test endpoints are
        // never overwritten, and the param keeps whatever access id and key it arrived with.
        if (!isTestMode) {
            // A non-empty bindid is needed to pick a server. Without one, the endpoints and
            // credentials stay as they were.
            if (gatewayParam != null && !TextUtils.isEmpty(gatewayParam.getBindid())) {
                //有没有包含英文字母e
                if (gatewayParam.getBindid().contains("e")) {
                    //英文服
                    ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://en.cloud.example/devcontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://en.cloud.example/devmanage/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://en.cloud.example/datahistory/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://en.cloud.example/devscenecontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://en.cloud.example:8083";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH = "https://en.cloud.example/devpush/";

                    // The access id and key are written into the caller's own param object. The
                    // static URL fields changed above affect every later request from any caller,
                    // not only requests made with this param.
                    gatewayParam.setAccessId("YOUR_EN_ACCESS_ID").setKey("YOUR_EN_ACCESS_KEY");
                } else {
                    // Every bindid without a lowercase e lands here, purely numeric ones included,
                    // and gets the dev endpoint set and its own access id and key.
                    ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://dev.cloud.example/devcontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://dev.cloud.example/devmanage/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://dev.cloud.example/datahistory/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://dev.cloud.example/devscenecontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://dev.cloud.example:8083";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH = "https://dev.cloud.example/devpush/";

                    gatewayParam.setAccessId("YOUR_DEV_ACCESS_ID").setKey("YOUR_DEV_ACCESS_KEY");
                }
            }
        }
        // Returns the same reference it received, edited in place when a server was chosen, or
        // null when given null.
        return gatewayParam;
    }

    /**
     * 网关监听器
     *
     * @param listener OnUpdateGatewayListener对象
     */
    @Override
    public void registerDevListener(OnUpdateGatewayListener listener) {
        // These register and unregister pairs hold no state in this class. Each one forwards to a
        // matching method on the request, which owns the listener lists, so a registration lasts
        // as long as the request keeps it.
        mDeviceApiRequest.registerGatewayListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnUpdateGatewayListener listener) {
        mDeviceApiRequest.unRegisterGatewayListener(listener);
    }

    @Override
    public void registerListener(OnServerListener listener) {
        mDeviceApiRequest.registerListener(listener);
    }

    @Override
    public void unRegisterListener(OnServerListener listener) {
        mDeviceApiRequest.unRegisterListener(listener);
    }

    //****************** 警戒器 ******************
    @Override
    public void registerDevListener(OnDefenceListener listener) {
        // Defence-area listeners use their own register method on the request. The device-type
        // listeners below all go through the overloaded registerDevListener instead.
        mDeviceApiRequest.registerDefenceAreaListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnDefenceListener listener) {
        mDeviceApiRequest.unRegisterDefenceAreaListener(listener);
    }

    //****************** 设备 ******************
    @Override
    public void registerDevListener(OnDevListener listener) {
        // From here on, each listener type goes to one of the request's registerDevListener
        // overloads. Java picks the overload by the static type of the argument, so passing a
        // listener whose type implements several of these interfaces needs a cast to choose one.
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnDevListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    //****************** 窗帘 ******************
    @Override
    public void registerDevListener(OnCurtainMotorListener listener) {
        // Curtain listeners share the same overloaded entry point as the other device types; only
        // the argument's static type tells the calls apart.
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnCurtainMotorListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    //****************** 红外信号放大器 ******************
    @Override
    public void registerDevListener(OnIRepeaterListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnIRepeaterListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    //****************** 门锁 ******************
    @Override
    public void registerDevListener(OnDoorLockListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnDoorLockListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    //****************** 传感器 ******************
    @Override
    public void registerDevListener(OnSensorListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnSensorListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    //****************** 开关 ******************
    @Override
    public void registerDevListener(OnSwitchListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnSwitchListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    @Override
    public void registerDevListener(OnSceneListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnSceneListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    @Override
    public void registerDevListener(OnTaskListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnTaskListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    @Override
    public void registerDevListener(OnTimerTaskListener listener) {
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnTimerTaskListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    @Override
    public void registerDevListener(OnGroupListener listener) {
        // Group listeners registered here are the ones updateGroupIcon notifies directly, without
        // any server call.
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnGroupListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }


    //****************** 以下为API接口 ******************
    @Override
    public void openTestMode() {
        // Sets the flag first, so from then on setServerType leaves endpoints and credentials
        // alone. The devpush endpoint is not among the fields rewritten here, so push calls keep
        // whichever devpush address was set before.
        isTestMode = true;
        // These are static fields, shared by every user of ApiDeviceUrl. Any request made after
        // this point targets the test hosts, including requests that use a param set earlier.
        ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://test.cloud.example/devcontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://test.cloud.example/devmanage/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://test.cloud.example/datahistory/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://test.cloud.example/devscenecontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://test.cloud.example:8083";
    }


    //****************** 网关 ******************

    @Override
    public void getDeviceRssi(String uuid, OnDeviceResultCallback callback) {
        // Pattern shared by most API methods below. A null callback ends the call silently, since
        // there is nowhere to report. Then the stored gateway param is verified, then each
        // argument, and the first failed Result goes to onError and stops the call. The uuid check
        // here uses UserVerifyUtils rather than DeviceVerifyUtils.
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result2 = UserVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        mDeviceApiRequest.getDeviceRssi(uuid, callback);
    }

    @Override
    public void getGatewayInfo(OnDeviceResultCallback callback) {
        // Uses the gateway set by setGatewayParam. The overload below takes an explicit param
        // instead.
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getGatewayInfo(callback);
    }

    @Override
    public void getGatewayInfo(GatewayParam param, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // Checks the given param, not the stored one, so this works before setGatewayParam.
        // setServerType still edits that param and rewrites the shared endpoint fields before the
        // request, which also changes the server used by later calls that rely on the stored
        // param.
        Result result = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getGatewayInfo(setServerType(param), callback);
    }

    @Override
    public void getGatewayStatus(OnDeviceResultCallback callback) {
        // Gateway status needs only a valid stored param; there are no other inputs to check.
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getGatewayStatus(callback);
    }

    @Override
    public void getGatewayType(GatewayParam param, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // Like the param-taking getGatewayInfo, this validates and adjusts the caller's param and
        // never reads or writes mGatewayParam.
        Result result = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getGatewayType(setServerType(param), callback);
    }

    @Override
    public void setGatewayType(GatewayParam param, String inputType, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // inputType is checked for emptiness under the label "type", and only after the param
        // passes. The request receives the param as setServerType left it.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"type"}, new String[]{inputType});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.setGatewayType(setServerType(param), inputType, callback);
    }

    @Override
    public void updateGateway(int inputType, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // inputType goes unchecked to updateGatewayOrDevice; only the stored param is verified.
        mDeviceApiRequest.updateGatewayOrDevice(inputType, callback);
    }

    @Override
    public void updateGatewayName(String name, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The new name is not checked here; an empty or null name reaches the request as given.
        mDeviceApiRequest.updateGatewayName(name, callback);
    }

    @Override
    public void resetGateway(GatewayResetType type, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // type.getType() is evaluated before validation, so a null type throws a
        // NullPointerException instead of reaching onError. A non-null type is still checked for
        // an empty string.
        Result result1 = UserVerifyUtils.verifyIsEmpty(new String[]{"type"}, new String[]{type.getType()});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.resetGateway(type, callback);
    }


    //****************** 设备 ******************

    @Override
    public void addDevice(OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Adding without arguments needs only the stored param. Results for the devices found
        // arrive through the callback and any registered device listeners the request notifies.
        mDeviceApiRequest.addDevice(callback);
    }

    @Override
    public void addDeviceWithIEEE(List<String> devIEEE, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The list is validated as a whole under the label "iEEEList" and passed on unchanged. The
        // String overload below funnels into this same request method.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"iEEEList"}, devIEEE);
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.addDeviceWithIEEE(devIEEE, callback);
    }

    @Override
    public void addDeviceWithIEEE(String devIEEE, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"iEEE"}, new String[]{devIEEE});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        // Wraps the single IEEE into a fresh one-element list, so a value x reaches the request as
        // [x], the same shape the list overload sends.
        List<String> devIds = new ArrayList<>();
        devIds.add(devIEEE);
        mDeviceApiRequest.addDeviceWithIEEE(devIds, callback);
    }

    @Override
    public void stopAddDevice(OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Stopping the add needs only the stored param; it can be called even when no add is
        // running, and the request decides the outcome.
        mDeviceApiRequest.stopAddDevice(callback);
    }

    @Override
    public void getDeviceList(OnDeviceListCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Answers through OnDeviceListCallback rather than the generic result callback, but
        // follows the same null-callback and gateway checks.
        mDeviceApiRequest.getDeviceList(callback);
    }

    @Override
    public void deleteDevices(List<DeviceInfo> devList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The device list is checked with the flag false, while updateDeviceName below uses true.
        // The flag is passed straight to DeviceVerifyUtils, so what each setting demands of the
        // entries is decided there.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(devList, false);
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.deleteDevices(devList, callback);
    }

    @Override
    public void updateDeviceName(DeviceInfo dev, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // No gateway check here. The single device is wrapped in a list so the list validator can
        // be reused; a null dev yields a list holding null, and the validator decides what that
        // means.
        List<DeviceInfo> devList = new ArrayList<>();
        devList.add(dev);
        Result result = DeviceVerifyUtils.verifyIsEmpty(devList, true);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.updateDeviceName(devList, callback);
    }

    @Override
    public void unlockWithHomeLock(List<DeviceInfo> lockList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // Skips the gateway-param check and validates only the lock list, with the same flag true
        // as updateDeviceName.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(lockList, true);
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.unlockWithHomeLock(lockList, callback);
    }

    @Override
    public void getDeviceLineStatus(List<DeviceInfo> devList, OnDeviceStatusCallback callback) {
        if (callback == null) return;
        // Status queries on a device list check only the list, not the gateway param, and report
        // through OnDeviceStatusCallback.
        Result result = DeviceVerifyUtils.verifyIsEmpty(devList, false);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }

        mDeviceApiRequest.getDeviceLineStatus(devList, callback);
    }

    @Override
    public void getDeviceSwitchStatus(List<DeviceInfo> list, OnDeviceStatusCallback callback) {
        if (callback == null) return;
        // Same checks as getDeviceLineStatus: flag false, no gateway param check.
        Result result = DeviceVerifyUtils.verifyIsEmpty(list, false);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getDeviceSwitchStatus(list, callback);
    }

    @Override
    public void setDeviceSwitchStatus(DeviceInfo dev, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // Validates the single DeviceInfo through its own verifyIsEmpty overload, without wrapping
        // it in a list, and again without a gateway check.
        Result result = DeviceVerifyUtils.verifyIsEmpty(dev);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setDeviceSwitchStatus(dev, callback);
    }

    @Override
    public void getLockActive(DeviceInfo devInfo, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // devInfo is wrapped in a list only so the list validator, with flag false, can check it;
        // the request receives the bare devInfo.
        List<DeviceInfo> list = new ArrayList<>();
        list.add(devInfo);
        Result result = DeviceVerifyUtils.verifyIsEmpty(list, false);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getLockActive(devInfo, callback);
    }

    @Override
    public void getDeviceHistory(DeviceHistory deviceHistory, OnDeviceHistoryCallback callback) {
        if (callback == null) return;
        // Needs a valid stored param, unlike getAllDeviceHistoryRecord near the end, which passes
        // its DeviceHistory on with no checks at all.
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(deviceHistory);
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.getDeviceHistory(deviceHistory, callback);
    }

    @Override
    public void getIRepeaterVer(String uuid, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The firmware version query for one repeater needs the stored param and a non-empty uuid.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.getIRepeaterVer(uuid, callback);
    }

    //****************** 红外信号放大器 ******************

    @Override
    public void startIRepeaterMatching(IRepeaterDeviceBean bean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // The bean validator takes a flag like the device-list one: false here for matching, true
        // in sendIRepeaterKey, and DeviceVerifyUtils decides what each setting requires.
        Result result = DeviceVerifyUtils.verifyIsEmpty(bean, false);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.startIRepeaterMatching(bean, callback);
    }

    @Override
    public void sendIRepeaterKey(IRepeaterDeviceBean bean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        // Sending a key validates the same bean type with the flag true, after the gateway check.
        Result result = DeviceVerifyUtils.verifyIsEmpty(bean, true);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.sendIRepeaterKey(bean, callback);
    }

    @Override
    public void getIRepeaterCodeGroups(String uuid, String firmwareVersion, OnIRepeaterCodeBlockCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Both strings are checked in one call; labels and values pair by position, so "uuid" goes
        // with uuid and "firmwareVersion" with firmwareVersion.
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "firmwareVersion"}, new String[]{uuid, firmwareVersion});
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        mDeviceApiRequest.getIRepeaterCodeGroups(uuid, firmwareVersion, callback);
    }

    @Override
    public void addInfraredStudyKey(String uuid, Integer bindid, String codeName, Integer codeValue, @NonNull OnDeviceResultCallback callback) {
        // basicCheck covers the callback, the gateway param and the uuid. bindid, codeName and
        // codeValue go to the request unchecked, nulls included. @NonNull is only an annotation,
        // so basicCheck still returns quietly on a null callback.
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.addInfraredStudyKey(uuid, bindid, codeName, codeValue, callback);
    }

    @Override
    public void deleteInfraredStudyKey(String uuid, Integer bindid, String codeName, Integer codeValue, @NonNull OnDeviceResultCallback callback) {
        // Deleting one learned key uses the same checks as adding one; the key fields are still
        // unchecked.
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.deleteInfraredStudyKey(uuid, bindid, codeName, codeValue, callback);
    }

    @Override
    public void deleteAllStudyKey(String uuid, String type, @NonNull OnDeviceResultCallback callback) {
        // type is passed on without any check; only uuid is validated.
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.deleteAllStudyKey(uuid, type, callback);
    }

    //****************** 组 ******************

    @Override
    public void getAllGroups(@NonNull OnGroupCallback callback) {
        // @NonNull does not stop a null at runtime, so the explicit null test is what ends the
        // call quietly.
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        mDeviceApiRequest.getAllGroups(callback);
    }

    @Override
    public void getGroup(Integer groupId, OnGroupCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // The Integer[] overload is used, so a null groupId is handled by the validator instead of
        // failing on unboxing.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupId"}, new Integer[]{groupId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getGroup(groupId, callback);
    }

    @Override
    public void addGroups(String[] groupNames, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // The names array is validated before the loop reads it, so an empty or failing array
        // never reaches the bean building.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupName"}, groupNames);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Each name becomes a GroupBean holding only its name, in array order; {"Hall","Bed"}
        // gives two beans. Both addGroups overloads pass mode 1 to addGroupsOrGroupMember, while
        // addGroupMember passes 2 to the same request method.
        List<GroupBean> beanLists = new ArrayList<>();
        for (int i = 0; i < groupNames.length; i++) {
            GroupBean bean1 = new GroupBean();
            bean1.setGroupName(groupNames[i]);
            beanLists.add(bean1);
        }
        mDeviceApiRequest.addGroupsOrGroupMember(1, beanLists, callback);
    }

    @Override
    public void addGroups(List<GroupBean> beanList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"list"}, beanList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Caller-built beans go straight through with mode 1. Unlike the array overload, any other
        // fields set on them are sent as well.
        mDeviceApiRequest.addGroupsOrGroupMember(1, beanList, callback);
    }

    @Override
    public void addGroupMember(List<GroupBean> beanList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"list"}, beanList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Same request method and list check as addGroups, but with mode 2, which is the only
        // thing that tells a member add apart from a group add here.
        mDeviceApiRequest.addGroupsOrGroupMember(2, beanList, callback);
    }

    @Override
    public void deleteGroupMember(List<GroupBean> beanList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"list"}, beanList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Member removal has its own request method instead of a mode of addGroupsOrGroupMember.
        mDeviceApiRequest.deleteGroupMember(beanList, callback);
    }

    @Override
    public void deleteGroup(List<String> groupNameList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Groups are deleted by a list of names, while updateGroupName and setGroupSwitchStatus
        // address a group by id.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupName"}, groupNameList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.deleteGroup(groupNameList, callback);
    }

    @Override
    public void updateGroupName(Integer groupId, String groupName, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Checks run gateway param, then id, then name, so when several inputs are bad only the
        // earliest failure is reported.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupId"}, new Integer[]{groupId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupName"}, new String[]{groupName});
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        mDeviceApiRequest.updateGroupName(groupId, groupName, callback);
    }

    @Override
    public void updateGroupIcon(Integer groupId, Integer icon) {
        // Makes no request and runs no checks. It only tells each registered group listener about
        // the new icon, and with no listeners nothing happens. The list is fetched anew from the
        // request on every pass of the loop.
        for (int i = 0; i < mDeviceApiRequest.getOnGroupListenerList().size(); i++) {
            mDeviceApiRequest.getOnGroupListenerList().get(i).onUpdateGroupIcon(groupId, icon);
        }

    }

    @Override
    public void setGroupSwitchStatus(Integer groupId, Integer status, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // groupId and status are checked together through the Integer[] overload; status is
        // forwarded without any range check.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupId", "status"}, new Integer[]{groupId, status});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setGroupSwitchStatus(groupId, status, callback);
    }

    //****************** 场景 ******************

    @Override
    public void getAllScenes(OnSceneCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The full scene list needs only the stored param and answers through OnSceneCallback.
        mDeviceApiRequest.getAllScenes(callback);
    }

    @Override
    public void getScene(Integer sceneId, String sceneName, OnSceneCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Id and name are checked separately, id first, so when both are empty only the id error
        // is reported.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneID"}, new Integer[]{sceneId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }

        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneName});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.getScene(sceneId, sceneName, callback);
    }

    @Override
    public void startScene(Integer sceneId, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneID"}, new Integer[]{sceneId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Starting a scene needs only its id; the name is not asked for here.
        mDeviceApiRequest.startScene(sceneId, callback);
    }

    @Override
    public void createOrUpdateScene(int type, SceneBean sceneBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // The bean must pass before getSceneName is read; otherwise a null bean would throw
        // instead of reaching onError.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneBean"}, sceneBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneBean.getSceneName()});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        // Wrapped into a one-element list so both overloads use the list request. type is
        // forwarded unchecked.
        List<SceneBean> list = new ArrayList<>();
        list.add(sceneBean);
        mDeviceApiRequest.createOrUpdateScene(type, list, callback);
    }

    @Override
    public void createOrUpdateScene(int type, List<SceneBean> sceneBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Only the list as a whole is checked; scene names inside it are not validated here,
        // unlike the single-bean overload.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"list"}, sceneBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.createOrUpdateScene(type, sceneBean, callback);
    }

    @Override
    public void deleteScene(Integer sceneId, String sceneName, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneID"}, new Integer[]{sceneId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneName});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        // Builds a bean with only ID and name, so deleteSceneOrSceneMember gets no member data.
        // deleteSceneMember below passes the caller's bean, with whatever it holds, to the same
        // request method.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setSceneID(sceneId);
        sceneBean.setSceneName(sceneName);
        mDeviceApiRequest.deleteSceneOrSceneMember(sceneBean, callback);
    }

    @Override
    public void deleteSceneMember(SceneBean sceneBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneBean"}, sceneBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The bean must pass first, because the id and name checks read it. With a null bean, only
        // the "sceneBean" error is reported.
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneID"}, new Integer[]{sceneBean.getSceneID()});
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        Result result4 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneBean.getSceneName()});
        if (!result4.isSuccess()) {
            callback.onError(result4.getErrorCode(), result4.getError());
            return;
        }
        mDeviceApiRequest.deleteSceneOrSceneMember(sceneBean, callback);
    }

    @Override
    public void updateSceneName(Integer sceneId, String sceneName, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneID"}, new Integer[]{sceneId});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneName});
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        // Id is checked before name, matching the other scene methods.
        mDeviceApiRequest.updateSceneName(sceneId, sceneName, callback);
    }

    //****************** 任务 ******************

    @Override
    public void getTasks(OnTaskCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // The full task list needs only the stored param.
        mDeviceApiRequest.getTasks(callback);
    }

    @Override
    public void getTask(Integer taskId, String taskName, OnTaskCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Uses the varargs overload: the labels "taskID" and "taskName" line up with taskId and
        // taskName by position.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"taskID", "taskName"}, taskId, taskName);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getTask(taskId, taskName, callback);
    }

    @Override
    public void addTaskWithSensor(int type, SensorTaskBean sensorTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"SensorTaskBean"}, sensorTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }

        // type is forwarded unchecked; only the bean itself is validated, under the label
        // "SensorTaskBean".
        mDeviceApiRequest.addTaskWithSensor(type, sensorTaskBean, callback);
    }

    @Override
    public void addTimerTaskWithScene(int type, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"SceneTimerTaskBean"}, sceneTimerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Same shape as addTaskWithSensor, with the scene timer bean checked under
        // "SceneTimerTaskBean".
        mDeviceApiRequest.addTimerTaskWithScene(type, sceneTimerTaskBean, callback);
    }

    @Override
    public void deleteTask(Integer taskId, String taskName, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Labels and values are both given name first here, and the request takes the name before
        // the id, the reverse of this method's own parameter order.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"taskName", "taskID"}, taskName, taskId);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.deleteTask(taskName, taskId, callback);
    }

    //****************** 定时任务 ******************

    @Override
    public void getTimerTasks(OnTimerTaskCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Timer tasks are listed with no arguments beyond the callback.
        mDeviceApiRequest.getTimerTasks(callback);
    }

    @Override
    public void addTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        // The six timer-task methods that follow share one shape: gateway check, then the
        // TimerTaskBean under the label "timerTaskBean", then a request method chosen by target
        // (device or group) and action.
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.addTimerTaskWithDevice(timerTaskBean, callback);
    }

    @Override
    public void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The group variant runs the same checks as the device variant; only the request method
        // differs.
        mDeviceApiRequest.addTimerTaskWithGroup(timerTaskBean, callback);
    }

    @Override
    public void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.deleteTimerTaskWithGroup(timerTaskBean, callback);
    }

    @Override
    public void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.deleteTimerTaskWithDevice(timerTaskBean, callback);
    }

    @Override
    public void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }

        mDeviceApiRequest.updateTimerTaskWithGroup(timerTaskBean, callback);
    }

    @Override
    public void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"timerTaskBean"}, timerTaskBean);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.updateTimerTaskWithDevice(timerTaskBean, callback);
    }

    @Override
    public void getCentralAirConditioners(String uuid, OnCentralAirConditionerCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Reads the child devices under uuid; no child id is needed for the query.
        mDeviceApiRequest.getCentralAirConditioners(uuid, callback);
    }

    @Override
    public void setCentralAirConditionerStatus(String uuid, List<ChildDevice> airconditionerList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // uuid and the child list are checked in one varargs call, uuid first.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "childDevices"}, uuid, airconditionerList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setCentralAirConditionerStatus(uuid, airconditionerList, callback);
    }

    @Override
    public void setCentralAirConditionerTemp(String uuid, int childDeviceID, int temp, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // childDeviceID is boxed for the varargs check; temp is passed on unchecked.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "childDeviceID"}, uuid, childDeviceID);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setCentralAirConditionerTemp(uuid, childDeviceID, temp, callback);
    }

    @Override
    public void setCentralAirConditionerMode(String uuid, int childDeviceID, int mode, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // mode is passed on unchecked; only uuid and childDeviceID are validated.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "childDeviceID"}, uuid, childDeviceID);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setCentralAirConditionerMode(uuid, childDeviceID, mode, callback);
    }

    @Override
    public void setCentralAirConditionerSpeed(String uuid, int childDeviceID, int speed, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // speed is passed on unchecked; only uuid and childDeviceID are validated.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "childDeviceID"}, uuid, childDeviceID);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setCentralAirConditionerSpeed(uuid, childDeviceID, speed, callback);
    }

    @Override
    public void getCentralAirConditionerAllStates(String uuid, OnCentralConditionerStatesCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The request method is getCentralAirConditionerStates, a different name from this public
        // one.
        mDeviceApiRequest.getCentralAirConditionerStates(uuid, callback);
    }

    @Override
    public void setAntifreezeStatus(String uuid, List<ChildDevice> antifreezeList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "childDevices"}, uuid, antifreezeList);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Same checks as setCentralAirConditionerStatus, with the list checked under the same
        // "childDevices" label.
        mDeviceApiRequest.setAntifreezeStatus(uuid, antifreezeList, callback);
    }

    @Override
    public void getCentralFloorHeatingAllStates(String uuid, OnCentralConditionerStatesCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Floor heating and fresh-air panel queries reuse OnCentralConditionerStatesCallback, the
        // callback type of the air-conditioner state query.
        mDeviceApiRequest.getCentralFloorHeatingAllStates(uuid, callback);
    }

    @Override
    public void getCentralFreshAirPanelAllStates(String uuid, OnCentralConditionerStatesCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Same checks as the floor heating query; only the request method differs.
        mDeviceApiRequest.getCentralFreshAirPanelAllStates(uuid, callback);
    }

    @Override
    public void reportCentralAirConditionerStates(String uuid, int type, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // type is forwarded unchecked; uuid is the only validated argument.
        mDeviceApiRequest.reportCentralAirConditionerStates(uuid, type, callback);
    }

    @Override
    public void getCurtainMotorSwitchLevel(String uuid, OnCurtainMotorCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Reading the level needs the stored param and uuid; the callback type is
        // curtain-specific.
        mDeviceApiRequest.getCurtainMotorSwitchLevel(uuid, callback);
    }

    @Override
    public void setCurtainMotorSwitchLevel(String uuid, int level, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // level must be 0 to 0xFF (255): 128 goes straight on, while -1 or 256 builds a Result
        // with code "1102" and, when that Result reports failure, ends the call through onError.
        if (level < 0 || level > 0xFF) {
            Result result3 = new Result("1102", "level无效,0-255");
            if (!result3.isSuccess()) {
                callback.onError(result3.getErrorCode(), result3.getError());
                return;
            }
        }
        mDeviceApiRequest.setCurtainMotorSwitchLevel(uuid, level, callback);
    }

    @Override
    public void setSwitchSpeed(String uuid, int speed, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // speed is forwarded unchecked.
        mDeviceApiRequest.setSwitchSpeed(uuid, speed, callback);
    }

    @Override
    public void getSwitchSpeed(String uuid, OnSwitchSpeedCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Reading the speed uses the same gateway and uuid checks as setting it.
        mDeviceApiRequest.getSwitchSpeed(uuid, callback);
    }

    @Override
    public void registerDevListener(OnFreshAirPanelSwitchListener listener) {
        // The fresh-air panel listener joins the overloaded registerDevListener set used by the
        // other device types.
        mDeviceApiRequest.registerDevListener(listener);
    }

    @Override
    public void unRegisterDevListener(OnFreshAirPanelSwitchListener listener) {
        mDeviceApiRequest.unRegisterDevListener(listener);
    }

    @Override
    public void getSceneSwitchBindInfo(String uuid, String targetUuid, OnSceneSwitchCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // targetUuid is checked under the label "deviceUid", paired by position with its value.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "deviceUid"}, new String[]{uuid, targetUuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getSceneSwitchBindInfo(uuid, targetUuid, callback);
    }

    @Override
    public void setSceneSwitchBindDevice(String uuid, List<String> targetUuidList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // uuid and the target list are checked in two steps, so a bad uuid is reported before the
        // list is looked at.
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"targetUuids"}, targetUuidList);
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        mDeviceApiRequest.setSceneSwitchBindDevice(uuid, targetUuidList, callback);
    }

    @Override
    public void setSceneSwitchBindScene(String uuid, String targetUuid, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // targetUuid is validated under the label "targetSceneId", since here it names the scene
        // being bound.
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "targetSceneId"}, new String[]{uuid, targetUuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setSceneSwitchBindScene(uuid, targetUuid, callback);
    }

    @Override
    public void deleteSceneSwitchBindDevices(String uuid, List<String> targetUuidList, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        Result result3 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"targetUuids"}, targetUuidList);
        if (!result3.isSuccess()) {
            callback.onError(result3.getErrorCode(), result3.getError());
            return;
        }
        // Same two-step checks as setSceneSwitchBindDevice; only the request method differs.
        mDeviceApiRequest.deleteSceneSwitchBindDevices(uuid, targetUuidList, callback);
    }


    @Override
    public void setPush(PushSettingBean bean, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // bean is not validated here; only the gateway param is.
        mDeviceApiRequest.setPush(bean, callback);
    }

    @Override
    public void getPushStatus(String uuid, String clientID, OnPushStatusCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // uuid and clientID are both passed on unchecked.
        mDeviceApiRequest.getPushStatus(uuid, clientID, callback);
    }

    //****************** 警戒器 ******************
    @Override
    public void setDefenseStatus(int partitionID, int defers, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // partitionID and defers are plain ints forwarded without any range check.
        mDeviceApiRequest.setDefenseStatus(partitionID, defers, callback);
    }

    @Override
    public void getDefenseStatus(int partitionID, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // Only the gateway param is checked; partitionID goes on as given.
        mDeviceApiRequest.getDefenseStatus(partitionID, callback);
    }

    //****************** pmPm2.5设备 ******************
    @Override
    public void getPMStatus(String uuid, OnPMDevCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // PM readings for one device need the stored param and a non-empty uuid.
        mDeviceApiRequest.getPMStatus(uuid, callback);
    }

    //****************** 计量插座 ******************
    @Override
    public void getElectricValue(String uuid, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // Electric and power readings below share the same checks and differ only in the request
        // method.
        mDeviceApiRequest.getElectricValue(uuid, callback);
    }

    @Override
    public void getPowerValue(String uuid, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.getPowerValue(uuid, callback);
    }

    //****************** 智能灯 ******************
    @Override
    public void setLampBrightness(String uuid, int brightness, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // brightness is forwarded without a range check.
        mDeviceApiRequest.setLampBrightness(uuid, brightness, callback);
    }

    @Override
    public void getColorAmbianceLampStatus(String uuid, OnColorAmbianceLampStatusCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The color lamp status arrives through its own callback type after the usual checks.
        mDeviceApiRequest.getColorAmbianceLampStatus(uuid, callback);
    }

    @Override
    public void setColorAmbianceLampColor(String uuid, int hue, int sat, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        // hue and sat are boxed into the varargs check together with uuid, under the labels
        // "toneValue" and "saturation".
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "toneValue", "saturation"}, uuid, hue, sat);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        mDeviceApiRequest.setColorAmbianceLampColor(uuid, hue, sat, callback);
    }

    @Override
    public void getCCTLampStatus(String uuid, OnCCTLampStatusCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The color-temperature lamp status follows the same checks as the color lamp status.
        mDeviceApiRequest.getCCTLampStatus(uuid, callback);
    }

    @Override
    public void setCCTLampCT(String uuid, int ct, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid", "ct"}, uuid, ct);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // ct is boxed into the varargs check with uuid; no range is enforced here.
        mDeviceApiRequest.setCCTLampCT(uuid, ct, callback);
    }

    @Override
    public void setAutoColorChange(String uuid, Integer type, Integer cycle, Integer index, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // type, cycle and index are Integer and forwarded unchecked, so nulls reach the request.
        mDeviceApiRequest.setAutoColorChange(uuid, type, cycle, index, callback);
    }


    //****************** 衣服架 ******************
    @Override
    public void setElectricClothesAirerStatus(String uuid, int pairChild, int control, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // pairChild and control are forwarded unchecked.
        mDeviceApiRequest.setElectricClothesAirerStatus(uuid, pairChild, control, callback);
    }

    @Override
    public void getAllDryingRackStatus(String uuid, OnDryingRackAllStatusCallback callback) {
        // basicCheck performs the same null, gateway and uuid checks the inline methods do.
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.getAllDryingRackStatus(uuid, callback);
    }


    @Override
    public void setAcoustoOpticAlarmValue(String uuid, int value1, int value2, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // value1 and value2 are forwarded unchecked.
        mDeviceApiRequest.setAcoustoOpticAlarmValue(uuid, value1, value2, callback);
    }


    @Override
    public void getBrandListPath(String gatewayType, OnCodeLibraryBrandListCallback callback) {
        if (callback == null) return;
        // No gateway or argument checks: the code-library calls here need only a callback, so they
        // work before setGatewayParam.
        mDeviceApiRequest.getBrandListPath(gatewayType, callback);
    }

    @Override
    public void getModelListPath(String brandId, OnCodeLibraryModelListCallback callback) {
        if (callback == null) return;
        // brandId goes on unchecked.
        mDeviceApiRequest.getModelListPath(brandId, callback);
    }

    @Override
    public void downloadBinFile(String binUrl, OnCodeLibraryBinCallback callback) {
        if (callback == null) return;
        // binUrl goes on unchecked; the file arrives through OnCodeLibraryBinCallback.
        mDeviceApiRequest.downloadBinFile(binUrl, callback);
    }

    @Override
    public void updateInfraredCodeLibrary(String uuid, String type, int num, Integer totalNum, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // These three code-library methods (update, sub-package upload, save) each check gateway
        // and uuid only; num, totalNum, type and str go unchecked.
        mDeviceApiRequest.updateInfraredCodeLibrary(uuid, type, num, totalNum, callback);
    }

    @Override
    public void infraredCodeLibrarySubPackageUpload(String uuid, Integer num, String str, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // num and str are forwarded as given; a null num reaches the request.
        mDeviceApiRequest.infraredCodeLibrarySubPackageUpload(uuid, num, str, callback);
    }

    @Override
    public void saveInfraredCodeLibrary(String uuid, String type, int num, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // type and num are forwarded as given.
        mDeviceApiRequest.saveInfraredCodeLibrary(uuid, type, num, callback);
    }

    @Override
    public void getMeteringSocketAllStatus(String uuid, OnMeteringSocketAllStatusCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // The full socket status needs the stored param and a non-empty uuid.
        mDeviceApiRequest.getMeteringSocketAllStatus(uuid, callback);
    }

    @Override
    public void getMeteringCoefficient(String uuid, int type, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // type is forwarded unchecked.
        mDeviceApiRequest.getMeteringCoefficient(uuid, type, callback);
    }

    @Override
    public void setLockedState(String uuid, Integer lock, OnDeviceResultCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        // lock is forwarded unchecked after basicCheck.
        mDeviceApiRequest.setLockedState(uuid, lock, callback);
    }

    @Override
    public void getAllTheStatusOfTheThermostat(String uuid, OnThermostaAllStatusCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        // The thermostat methods from here to getStandardBattery all validate through basicCheck
        // and forward their single Integer, if any, unchecked.
        mDeviceApiRequest.getAllTheStatusOfTheThermostat(uuid, callback);
    }

    @Override
    public void setThermostatTemperature(String uuid, Integer temperature, OnDeviceResultCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.setThermostatTemperature(uuid, temperature, callback);
    }

    @Override
    public void setThermostatWindSpeed(String uuid, Integer circulationSpeedWalue, OnDeviceResultCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.setThermostatWindSpeed(uuid, circulationSpeedWalue, callback);
    }

    @Override
    public void setThermostatMode(String uuid, Integer mode, OnDeviceResultCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.setThermostatMode(uuid, mode, callback);
    }

    @Override
    public void setThermostatTime(String uuid, Integer cycle, OnDeviceResultCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.setThermostatTime(uuid, cycle, callback);
    }

    @Override
    public void getStandardBattery(String uuid, OnStandardBatteryCallback callback) {
        if (!basicCheck(uuid, callback)) return;
        mDeviceApiRequest.getStandardBattery(uuid, callback);
    }

    //****************** APP ******************

    @Override
    public void upgradeGateway(String version, String firmType, OnDeviceResultCallback callback) {
        if (callback == null) return;
        Result result = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return;
        }
        // version and firmType are forwarded unchecked; only the stored param is required.
        mDeviceApiRequest.upgradeGateway(version, firmType, callback);
    }

    @Override
    public void getGatewayVersion(String firmType, OnGetGatewayVersionCallback callback) {
        if (callback == null) return;
        // No gateway check: the version query needs only a callback.
        mDeviceApiRequest.getGatewayVersion(firmType, callback);
    }

    @Override
    public void getGatewayTestVersion(String firmType, OnGetGatewayTestVersionCallback callback) {
        if (callback == null) return;
        // Same as getGatewayVersion: only the callback is required.
        mDeviceApiRequest.getGatewayTestVersion(firmType, callback);
    }

    @Override
    public void getAllDeviceHistoryRecord(DeviceHistory deviceHistory, OnDeviceHistoryCallback callback) {
        if (callback == null) return;
        // No checks beyond the callback; deviceHistory is passed on even if null.
        mDeviceApiRequest.getAllDeviceHistoryRecord(deviceHistory, callback);
    }

    @Override
    public void getWxGatewayInfo(String productid, OnWxGatewayCallback callback) {
        if (callback == null) return;
        // Only productid is validated; the stored gateway param is not needed.
        Result result1 = DeviceVerifyUtils.verifyIsEmpty(new String[]{"productid"}, new String[]{productid});
        if (!result1.isSuccess()) {
            callback.onError(result1.getErrorCode(), result1.getError());
            return;
        }
        mDeviceApiRequest.getWxGatewayInfo(productid, callback);
    }


    @Override
    public void backupGatewayForGD(OnDeviceResultCallback callback) {
        if (callback == null) return;
        // No gateway check; only the callback is required.
        mDeviceApiRequest.backupGatewayForGD(callback);
    }

    @Override
    public void recoverGatewayForGD(int backUpId, OnDeviceResultCallback callback) {
        if (callback == null) return;
        // backUpId is a plain int forwarded without a check.
        mDeviceApiRequest.recoverGatewayForGD(backUpId, callback);
    }

    /**
     * 校验网关参数和uuid，失败时回调onError
     */
    private boolean basicCheck(String uuid, OnBaseCallback callback) {
        // Answers whether the request may go on: a null callback, or a failed check (reported to
        // the callback), answers false.
        if (callback == null) return false;
        // Same order as the inline checks elsewhere: the gateway param comes before uuid, so with
        // both missing only the gateway error is reported.
        Result result2 = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!result2.isSuccess()) {
            callback.onError(result2.getErrorCode(), result2.getError());
            return false;
        }
        Result result = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!result.isSuccess()) {
            callback.onError(result.getErrorCode(), result.getError());
            return false;
        }
        return true;
    }


    /**
     * Created with the instance, so its thread exists as soon as the singleton does. The field is
     * final, and setAppType(1) is the only place that cancels it. An unchecked exception escaping
     * run() ends the Timer's thread and all later ticks.
     */
    private final Timer timer = new Timer();

    /**
     * A periodic job that reads pending device operations from local storage and uploads them
     * through TalvaTorUser. It shares the singleton's lifetime and stops only when setAppType(1)
     * cancels the timer.
     */
    private TimerTask task = new TimerTask() {
        // Reassigned on every run; it carries data only within a single run.
        List<DeviceOperation> list;

        @Override
        public void run() {
            // Reads the whole stored queue each tick, including entries a previous tick already
            // sent without success.
            list = FbSPUtils.getInstance().getDeviceOperations();
            // The stored entries this tick reads, by content; a successful upload removes just
            // these, so entries saved while the upload is in flight stay for a later tick.
            final List<String> taken = new ArrayList<>();
            for (DeviceOperation operation : list) {
                // Matching after upload uses toString on freshly read entries, so two operations
                // that print the same count as equal, with one match allowed per copy taken here.
                taken.add(operation.toString());
            }
            // Walks backwards so removing index i does not shift entries still to be checked.
            for (int i = list.size() - 1; i >= 0; i--) {
                // Operations missing either a name or a username are dropped before upload. They
                // are removed from this in-memory list only; the stored copy is untouched until a
                // successful upload removes it with the rest of this tick's entries.
                if (TextUtils.isEmpty(list.get(i).getName()) || TextUtils.isEmpty(list.get(i).getUsername())) {
                    list.remove(i);
                }
            }
            // When storage was empty or every entry was dropped, nothing is sent, and the stored
            // entries, incomplete ones included, are read again next tick.
            if (list.size() > 0) {
                TalvaTorUser.getInstance().setDeviceOperations(list, new OnResultCallback() {
                    @Override
                    public void onSuccess(String... result) {
                        // Re-reads storage instead of reusing list, because entries may have been
                        // added since this tick began.
                        List<DeviceOperation> stored = FbSPUtils.getInstance().getDeviceOperations();
                        // Backward walk with one removal per match: read [A,B], C saved meanwhile,
                        // storage now [A,B,C], taken {A,B}; C stays, B and A go, leaving [C]. With
                        // stored [A,A] and one A taken, only the last A is removed.
                        for (int i = stored.size() - 1; i >= 0; i--) {
                            if (taken.remove(stored.get(i).toString())) {
                                stored.remove(i);
                            }
                        }
                        // saveDeviceOperations() is called inside this log string, so the uploaded
                        // operations are removed only on success and only by this line. Removing
                        // or trimming the log removes the removal as well.
                        Log.e(TAG, "setDeviceOperations...onSuccess: " + result[0] + "..." + FbSPUtils.getInstance().saveDeviceOperations(stored));
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        // On failure nothing is removed, so the same entries are read and sent
                        // again on the next tick.
                        Log.e(TAG, "setDeviceOperations...onError: " + errorCode + "." + error);
                    }
                });
            }
        }
    };

}
