/*
 * Provides a singleton facade over device, gateway, scene, group, defense and infrared operations.
 * Most operations first return silently on a null callback, then check a gateway parameter and
 * their own arguments, and report only the first failed check to the callback's onError. Where a
 * request follows, it goes to one DeviceApiRequest2 object that all operations share. Most checks
 * read the gateway parameter held by TalvaTorDevice, and a few read the one stored here by
 * setGatewayParam, so both may need to be set first. A Timer started in the constructor uploads
 * locally stored device operations every 15 seconds until setAppType(1) cancels it, while server
 * endpoints live in static ApiDeviceUrl fields that setServerType and openTestMode rewrite for
 * every later request.
 */
package com.talvator.smart2.device;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.dao.DeviceDao;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.DeviceListResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnCurtainMotorCallback;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.callback.OnIRepeaterCodeBlockCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;
import com.talvator.smart.device.callback.OnStandardBatteryCallback;
import com.talvator.smart.device.callback.OnSwitchSpeedCallback;
import com.talvator.smart.device.callback.OnTaskCallback;
import com.talvator.smart.device.callback.OnThermostaAllStatusCallback;
import com.talvator.smart.device.callback.OnTimerTaskCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.utils.DeviceVerifyUtils;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.sdk.bean.Result;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.user.utils.TalvaTorSPUtils;
import com.talvator.smart.user.utils.UserVerifyUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart2.device.api.DeviceApiRequest2;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.callback.OnGroupCallback2;
import com.talvator.smart2.device.callback.OnPushStatusCallback;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart2.device.interf.TalvaTorDeviceIF2;
import com.talvator.smart2.device.listener.OnBaseListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is kept in the static field below and returned by getInstance. The constructor has
 * package access, so other classes in this package can still construct more instances, and each
 * one starts its own upload timer.
 */
public class TalvaTorDevice2 extends Base implements TalvaTorDeviceIF2 {

    /**
     * Holds the singleton as the interface type. Being private, it is written only inside the
     * synchronized getInstance, so that lock guards every write.
     */
    private static TalvaTorDeviceIF2 mTalvaTorDevice;
    /**
     * When true, setServerType leaves both the endpoints and the gateway's access id and key
     * untouched. Only openTestMode sets it, and nothing here resets it. It is a plain field, not
     * volatile, read on whichever thread calls getGatewayInfo.
     */
    boolean isTestMode = false;
    /**
     * One Timer means one background thread runs the upload task. A new Timer's thread is not a
     * daemon, so it keeps running until cancel is called in setAppType. A cancelled Timer cannot
     * schedule again, and the field is final, so uploads cannot be restarted in this instance.
     */
    private final Timer timer = new Timer();

    /**
     * Periodic upload job: it cleans the stored device operation list, sends what is left to the
     * user API, and clears the store only in the success callback. An unchecked exception thrown
     * from run ends the Timer thread, and with it every later run.
     */
    private TimerTask task = new TimerTask() {

        // Reassigned on every run, so nothing carries over between runs except what FbSPUtils
        // still stores.
        List<DeviceOperation> list;

        @Override
        public void run() {
            // Read fresh from storage each time, so entries whose upload failed earlier are read
            // and sent again here.
            list = FbSPUtils.getInstance().getDeviceOperations();
            // 数据清洗: 不合法的数据需要清除掉
            for (int i = list.size() - 1; i >= 0; i--) {
                // Walks from the end so that removing index i does not shift entries not yet
                // visited. Example: for [valid, bad, bad], it removes index 2, then index 1, and
                // keeps index 0. A forward loop would skip the element that slides into a removed
                // slot. An entry is dropped when either name or username is null or empty.
                if (TextUtils.isEmpty(list.get(i).getName()) || TextUtils.isEmpty(list.get(i).getUsername())) {
                    list.remove(i);
                }
            }
            // If cleaning leaves an empty list, no network call is made on this run.
            if (list.size() > 0) {
                // The store is cleared only in onSuccess. If this request is still pending when
                // the next run starts 15 s later, that run reads and sends the same entries again.
                TalvaTorUser.getInstance().setDeviceOperations(list, new OnResultCallback() {
                    @Override
                    public void onSuccess(String... success) {
                        // clearDeviceOperations is called while this log message is built, so the
                        // stored list is cleared only as a side effect of this log line. Removing
                        // or reshaping the log call would stop the clearing. The line also reads
                        // success[0], so onSuccess must receive at least one value.
                        Log.e(TAG, "setDeviceOperations...onSuccess: " + success[0] + "..." + FbSPUtils.getInstance().clearDeviceOperations());
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        // Nothing is cleared on failure, so the same cleaned entries are retried
                        // on the next timer run.
                        Log.e(TAG, "setDeviceOperations...onError: " + errorCode + "." + error);
                    }
                });
            }
        }
    };

    /**
     * Every request that is actually sent goes through this one object. setGatewayParam, close and
     * the listener methods all configure this same instance, so a change there affects all
     * operations of this class.
     */
    DeviceApiRequest2 mDeviceApiRequest;

    DeviceDao mDeviceDao;

    DeviceListResponse mDeviceData;
    GatewayResponse mGatewayData;
    /**
     * In this class only setGatewayParam assigns it. It is read by the checks in getDeviceRssi,
     * getGatewayStatus, getRealTimeGatewayStatus, updateGateway, updateGatewayName, resetGateway,
     * addDeviceWithIEEE, upgradeGateway and basicCheck. Most other methods check TalvaTorDevice's
     * parameter instead.
     */
    GatewayParam mGatewayParam;

    /**
     * Package-private; obtain the instance through getInstance. TalvaTorSPUtils.getSP() is called
     * before the timer is scheduled, so it has run before the first upload 2 s later.
     */
    TalvaTorDevice2() {
        mDeviceApiRequest = new DeviceApiRequest2();
        mDeviceDao = new DeviceDao();
        TalvaTorSPUtils.getSP();
        // The first run comes after 2000 ms, then one every 15000 ms. Timer.schedule with a period
        // uses fixed delay, so a late run pushes later runs back rather than adding extra runs to
        // catch up.
        timer.schedule(task, 2000, 15 * 1000);
    }

    /**
     * 获取FeiBitDevice接口管理类对象
     *
     * @return TalvaTorDeviceIF2
     */
    public synchronized static TalvaTorDeviceIF2 getInstance() {
        // Because the method is synchronized on the class, the null check and the creation happen
        // as one step. Concurrent first calls therefore create one instance and start one timer.
        if (mTalvaTorDevice == null) {
            mTalvaTorDevice = new TalvaTorDevice2();
        }
        return mTalvaTorDevice;
    }

    /**
     * Stores the parameter for the checks that read mGatewayParam and hands the same object to the
     * request layer. It does not change TalvaTorDevice's parameter, which most checks here read.
     * It also bypasses setServerType, so no endpoints are switched by this call.
     */
    @Override
    public void setGatewayParam(@NonNull GatewayParam bean) {
        mGatewayParam = bean;
        mDeviceApiRequest.setGatewayParam(bean);
    }

    /**
     * Forwards only to the request object. The upload timer keeps running after close, since only
     * setAppType(1) cancels it.
     */
    @Override
    public void close() {
        mDeviceApiRequest.close();
    }

    /**
     * Only appType 1 has an effect, and it stops uploads of stored operations for the life of this
     * instance. Any other value, including a later call meant to restart uploads, leaves the timer
     * as it is.
     */
    @Override
    public void setAppType(int appType) {
        if (appType == 1) {
            if (timer != null) {
                // Timer.cancel lets a run already in progress finish but discards all scheduled
                // runs. A second call does nothing.
                timer.cancel();
            }
        }
    }

    /**
     * Listener registration is handed unchanged to the request object, which owns the listener
     * set.
     */
    @Override
    public void registerListener(OnBaseListener mOnBaseListener) {
        mDeviceApiRequest.registerListener(mOnBaseListener);
    }

    @Override
    public void unRegisterListener(OnBaseListener mOnBaseListener) {
        mDeviceApiRequest.unRegisterListener(mOnBaseListener);
    }

    /**
     * Picks a server set from the gateway's bindid and writes it into the static ApiDeviceUrl
     * fields. Every later request reads those fields, so a call for one gateway changes the
     * endpoints for all requests. It also overwrites the given object's access id and key. Nothing
     * changes in test mode, or when the parameter or its bindid is null or empty.
     */
    private GatewayParam setServerType(GatewayParam newGateway) {
        if (!isTestMode) {
            if (newGateway != null && !TextUtils.isEmpty(newGateway.getBindid())) {
                // contains is case-sensitive and matches anywhere in the string. A bindid like
                // "a3e1" takes this branch, while "A3E1" or "a341" takes the else branch.
                if (newGateway.getBindid().contains("e")) {
                    ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://en.iot-hub.example/devcontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://en.iot-hub.example/devmanage/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://en.iot-hub.example/datahistory/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://en.iot-hub.example/devscenecontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://en.iot-hub.example:8083";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH = "https://en.iot-hub.example/devpush/";
                    // The access id and key are written onto the caller's own GatewayParam, so the
                    // caller's object carries them after the call too.
                    newGateway.setAccessId("YOUR_EN_ACCESS_ID").setKey("YOUR_EN_KEY");
                } else {
                    ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://dev.iot-hub.example/devcontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://dev.iot-hub.example/devmanage/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://dev.iot-hub.example/datahistory/";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://dev.iot-hub.example/devscenecontrol/";
                    ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://dev.iot-hub.example:8083";
                    ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH = "https://dev.iot-hub.example/devpush/";
                    newGateway.setAccessId("YOUR_ACCESS_ID").setKey("YOUR_KEY");
                }
            }
        }
        // Returns the same instance it received, changed or not, so the caller can pass it
        // straight to the request.
        return newGateway;
    }

    /**
     * Switches the global endpoints to the test servers and sets isTestMode, so setServerType no
     * longer overrides them. TALVATOR_DEVICE_API_DEVPUSH is not touched here and keeps whatever
     * value it had before. There is no call here that leaves test mode.
     */
    @Override
    public void openTestMode() {
        isTestMode = true;
        ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL = "https://test.iot-hub.example/devcontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE = "https://test.iot-hub.example/devmanage/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY = "https://test.iot-hub.example/datahistory/";
        ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL = "https://test.iot-hub.example/devscenecontrol/";
        ApiDeviceUrl.TALVATOR_DEVICE_WebSocket = "wss://test.iot-hub.example:8083";
    }

    @Override
    public void getDeviceRssi(String uuid, OnDeviceResultCallback callback) {
        // With a null callback the method returns before any check, because there is nowhere to
        // report an error; no request is made. The same guard opens most methods below.
        if (callback == null) {
            return;
        }
        // A failed Result's error code and message go to the callback unchanged, and the method
        // returns before any later check runs.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = UserVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }

    }

    /**
     * Validates the gateway parameter held by TalvaTorDevice, not this class's mGatewayParam.
     */
    @Override
    public void getGatewayInfo(OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // No parameter is passed here and setServerType is not run, so the request layer uses
        // whatever gateway parameter and endpoints it already has.
        mDeviceApiRequest.getGatewayInfo(callback);
    }

    @Override
    public void getGatewayInfo(GatewayParam bean, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(bean);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // setServerType runs only after the bean passes the check, so an invalid bean leaves the
        // global endpoints unchanged. The bean, possibly with a new access id and key, is sent but
        // is not stored in mGatewayParam.
        mDeviceApiRequest.getGatewayInfo(setServerType(bean), callback);
    }

    @Override
    public void addChildGateway(String gatewayId, String childGatewayId, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // gatewayId and childGatewayId are forwarded without an emptiness check, unlike the ids in
        // getDevice and deleteDevice.
        mDeviceApiRequest.addChildGateway(gatewayId, childGatewayId, callback);
    }

    @Override
    public void deleteChildGateway(String gatewayId, String childGatewayId, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteChildGateway(gatewayId, childGatewayId, callback);
    }

    @Override
    public void getGatewayStatus(OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        // This reads the parameter stored by setGatewayParam, not TalvaTorDevice's. If
        // setGatewayParam was never called, an error is reported even when TalvaTorDevice has a
        // parameter.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

    @Override
    public void getRealTimeGatewayStatus(OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }

    }

    @Override
    public void updateGateway(int type, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }

    }

    @Override
    public void updateGatewayName(String name, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }

    }

    @Override
    public void resetGateway(GatewayResetType type, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // type must not be null: getType() is read to build the value array before the check runs,
        // so a null type throws instead of reaching the callback.
        verify = UserVerifyUtils.verifyIsEmpty(new String[]{"type"}, new String[]{type.getType()});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

    @Override
    public void addDevice(String deviceName, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // deviceName is forwarded as given. stopAddDevice below follows the same pattern.
        mDeviceApiRequest.addDevice(deviceName, callback);
    }

    @Override
    public void addDeviceWithIEEE(List<String> iEEEList, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"iEEEList"}, iEEEList);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

    @Override
    public void stopAddDevice(String deviceName, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.stopAddDevice(deviceName, callback);
    }

    @Override
    public void getDeviceList(OnDeviceListCallback2 callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getDeviceList(callback);
    }

    @Override
    public void getDevice(String gatewayId, String deviceUid, OnDeviceCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // The ids are checked only after the gateway parameter, so a missing gateway is reported
        // ahead of a missing id.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"gatewayId", "deviceUid"}, new String[]{gatewayId, deviceUid});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getDevice(gatewayId, deviceUid, callback);
    }

    @Override
    public void deleteDevice(String gatewayId, String deviceUid, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"gatewayId", "deviceUid"}, new String[]{gatewayId, deviceUid});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteDevice(gatewayId, deviceUid, callback);
    }

    @Override
    public void addInfraredStudyKey(String deviceUid, Integer remoteId, String switchId, Integer eventId, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void addTaskWithSensor(int status, SensorTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void addTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void addTimerTaskWithGroup(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void addTimerTaskWithScene(int status, SceneTimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteAllStudyKey(String deviceUid, String gatewayId, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteInfraredStudyKey(String deviceUid, Integer remoteId, String switchId, Integer eventId, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteSceneMember(SceneBean scene, OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteTask(Integer type, String taskName, OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void deleteTimerTaskWithGroup(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void downloadBinFile(String systemCode, OnCodeLibraryBinCallback callback) {

    }

    @Override
    public void getAllDeviceHistoryRecord(DeviceHistory para, OnDeviceHistoryCallback callback) {

    }

    @Override
    public void getAllDryingRackStatus(String deviceUid, OnDryingRackAllStatusCallback callback) {

    }

    /**
     * Only the TalvaTorDevice gateway parameter is checked before the request.
     */
    @Override
    public void getAllScenes(OnSceneCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getAllScenes(callback);
    }

    @Override
    public void getAllTheStatusOfTheThermostat(String deviceUid, OnThermostaAllStatusCallback callback) {

    }

    @Override
    public void getBrandListPath(String userId, OnCodeLibraryBrandListCallback callback) {

    }

    @Override
    public void getCentralAirConditionerAllStates(String deviceUid, OnCentralConditionerStatesCallback callback) {

    }

    @Override
    public void getCentralAirConditioners(String deviceUid, OnCentralAirConditionerCallback callback) {

    }

    @Override
    public void getCentralFloorHeatingAllStates(String deviceUid, OnCentralConditionerStatesCallback callback) {

    }

    @Override
    public void getCentralFreshAirPanelAllStates(String deviceUid, OnCentralConditionerStatesCallback callback) {

    }

    @Override
    public void getCurtainMotorSwitchLevel(String deviceUid, OnCurtainMotorCallback callback) {

    }

    @Override
    public void getDeviceHistory(int type, HistoryParams para, OnDeviceHistoryCallback2 callback) {
        // Unlike the other query methods, this one checks neither a gateway parameter nor para,
        // and para goes to the request layer as given.
        if (callback == null) {
            return;
        }
        // 1: gateway history, 2: device history
        switch (type) {
            // A type other than 1 or 2 matches no case, so nothing is sent and the callback gets
            // neither onSuccess nor onError.
            case 1:
                mDeviceApiRequest.getHistoryForGateway(para, callback);
                break;
            case 2:
                mDeviceApiRequest.getHistoryForDevice(para, callback);
                break;
        }
    }

    @Override
    public void getDeviceLineStatus(@NonNull List<DeviceInfo> deviceUidList,
            @NonNull com.talvator.smart.device.callback.OnDeviceStatusCallback callback) {

    }

    @Override
    public void getDeviceSwitchStatus(@NonNull List<DeviceInfo> deviceUidList,
            @NonNull com.talvator.smart.device.callback.OnDeviceStatusCallback callback) {

    }

    /**
     * Only the TalvaTorDevice gateway parameter is checked before the request.
     */
    @Override
    public void getDefenseStatus(OnDefenseCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getDefenseStatus(callback);
    }

    @Override
    public void getGatewayVersion(String userId, OnGetGatewayVersionCallback callback) {

    }

    @Override
    public void getIRepeaterCodeGroups(String deviceUid, String deviceName, OnIRepeaterCodeBlockCallback callback) {

    }

    @Override
    public void getIRepeaterVer(@NonNull String deviceUid, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void getLockActive(@NonNull DeviceInfo deviceInfo, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void getMeteringSocketAllStatus(String deviceUid, OnMeteringSocketAllStatusCallback callback) {

    }

    @Override
    public void getModelListPath(String brandId, OnCodeLibraryModelListCallback callback) {

    }

    @Override
    public void getStandardBattery(String deviceUid, OnStandardBatteryCallback callback) {

    }

    @Override
    public void getSwitchSpeed(String deviceUid, OnSwitchSpeedCallback callback) {

    }

    @Override
    public void getTask(Integer type, String taskName, OnTaskCallback callback) {

    }

    @Override
    public void getTasks(OnTaskCallback callback) {

    }

    @Override
    public void getTimerTasks(OnTimerTaskCallback callback) {

    }

    @Override
    public void infraredCodeLibrarySubPackageUpload(String userId, Integer index, String fileData, OnDeviceResultCallback callback) {

    }

    @Override
    public void reportCentralAirConditionerStates(String deviceUid, int type, OnDeviceResultCallback callback) {

    }

    @Override
    public void saveInfraredCodeLibrary(String userId, String exist, int type, OnDeviceResultCallback callback) {

    }

    @Override
    public void sendIRepeaterKey(@NonNull IRepeaterDeviceBean deviceBean, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void setAcoustoOpticAlarmValue(String deviceUid, int status, int volume, OnDeviceResultCallback callback) {

    }

    @Override
    public void setAntifreezeStatus(String deviceUid, List<ChildDevice> param, OnDeviceResultCallback callback) {

    }

    @Override
    public void setCentralAirConditionerMode(String deviceUid, int index, int mode, OnDeviceResultCallback callback) {

    }

    @Override
    public void setCentralAirConditionerSpeed(String deviceUid, int index, int speed, OnDeviceResultCallback callback) {

    }

    @Override
    public void setCentralAirConditionerStatus(String deviceUid, List<ChildDevice> param, OnDeviceResultCallback callback) {

    }

    @Override
    public void setCentralAirConditionerTemp(String deviceUid, int index, int temp, OnDeviceResultCallback callback) {

    }

    @Override
    public void setCurtainMotorSwitchLevel(String deviceUid, int level, OnDeviceResultCallback callback) {

    }

    @Override
    public void setDefenseStatus(int defenseId, int status, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // defenseId and status are primitives, so they cannot be null and are forwarded without
        // checks.
        mDeviceApiRequest.setDefenseStatus(defenseId, status, callback);
    }

    @Override
    public void addDefense(DefenseBean bean, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // bean is forwarded with no null or content check, unlike deleteDefenseMember below, which
        // checks its bean.
        mDeviceApiRequest.addDefense(bean, callback);
    }

    @Override
    public void deleteDefense(Integer defenseId, String name, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // defenseId is a boxed Integer, so it can be null. It is checked together with name before
        // the bean is built.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"defenseId", "name"}, defenseId, name);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // Builds a bean holding only the id and name. It goes through the same deleteDefense
        // request that deleteDefenseMember uses with a bean listing members, so what is deleted
        // depends on the bean's contents.
        mDeviceApiRequest.deleteDefense(new DefenseBean().setDefenseId(defenseId).setName(name), callback);
    }

    @Override
    public void deleteDefenseMember(DefenseBean bean, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // bean must not be null: bean.getMembers() is evaluated as an argument before the check,
        // so a null bean throws rather than being reported through the callback.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean", "members"}, bean, bean.getMembers());
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteDefense(bean, callback);
    }

    @Override
    public void setSwitchDeviceStatus(DeviceBean2 bean, Integer status, OnDeviceStatusCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // bean and status reach the request layer unchecked. status is a boxed Integer and may be
        // null.
        mDeviceApiRequest.setSwitchDeviceStatus(bean, status, callback);
    }

    @Override
    public void updateSceneSwitch(DeviceBean2 bean, SceneSwitchBean2 sceneSwitch, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.updateSceneSwitch(bean, sceneSwitch, callback);
    }

    @Override
    public void startScene(String sceneName, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        // Only sceneName is checked here. Unlike createOrUpdateScene, no gateway parameter is
        // required before the request.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneName});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.startScene(sceneName, callback);
    }

    @Override
    public void createOrUpdateScene(AutoSceneBean bean, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.createOrUpdateScene(bean, callback);
    }

    @Override
    public void deleteScene(String sceneName, int type, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        // Same checks as startScene. type is a primitive and is forwarded as given.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"sceneName"}, new String[]{sceneName});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteScene(sceneName, type, callback);
    }

    @Override
    public void setGroupSwitchStatus(Integer groupId, Integer type, OnDeviceResultCallback callback) {

    }

    @Override
    public void setLockedState(String deviceUid, Integer state, OnDeviceResultCallback callback) {

    }

    @Override
    public void setPush(PushSettingBean param, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        // This local is named gatewayParam because param already names the push setting argument.
        // That argument itself is forwarded without a check.
        GatewayParam gatewayParam = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(gatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setPush(param, callback);
    }

    @Override
    public void getPushStatus(String gatewayId, String deviceUid, int type, OnPushStatusCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getPushStatus(gatewayId, deviceUid, type, callback);
    }

    @Override
    public void updateGatewayLog(OnDeviceResultCallback callback) {
        // There is no callback guard or gateway check, so the callback, even a null one, goes
        // straight to the request layer.
        mDeviceApiRequest.updateGatewayLog(callback);
    }

    @Override
    public void setBrightnessWithLight(DeviceBean2 deviceInfo, int brightness, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setBrightnessWithLight(deviceInfo, brightness, callback);
    }

    @Override
    public void setColorWithColorLight(DeviceBean2 deviceInfo, int hue, int saturation, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setColorWithColorLight(deviceInfo, hue, saturation, callback);
    }

    @Override
    public void setCTWithCCTLight(DeviceBean2 deviceInfo, int ct, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setCTWithCCTLight(deviceInfo, ct, callback);
    }

    /**
     * Sends the same request as setCTWithCCTLight, but first checks that deviceInfo is present, so
     * a missing bean comes back through the callback. ct is forwarded as given.
     */
    @Override
    public void setCCTLampCT(DeviceBean2 deviceInfo, int ct, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean"}, deviceInfo);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setCTWithCCTLight(deviceInfo, ct, callback);
    }

    /**
     * This DeviceBean2 overload checks deviceInfo after the gateway parameter, and forwards level
     * without a range check.
     */
    @Override
    public void setCurtainMotorSwitchLevel(DeviceBean2 deviceInfo, int level, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean"}, deviceInfo);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.setCurtainMotorSwitchLevel(deviceInfo, level, callback);
    }

    @Override
    public void setElectricClothesAirerStatus(String deviceUid, int param, int type, OnDeviceResultCallback callback) {

    }

    @Override
    public void setSwitchSpeed(String deviceUid, int speed, OnDeviceResultCallback callback) {

    }

    @Override
    public void setThermostatMode(String deviceUid, Integer mode, OnDeviceResultCallback callback) {

    }

    @Override
    public void setThermostatTemperature(String deviceUid, Integer temperature, OnDeviceResultCallback callback) {

    }

    @Override
    public void setThermostatTime(String deviceUid, Integer time, OnDeviceResultCallback callback) {

    }

    @Override
    public void setThermostatWindSpeed(String deviceUid, Integer windSpeed, OnDeviceResultCallback callback) {

    }

    @Override
    public void startIRepeaterMatching(@NonNull IRepeaterDeviceBean deviceBean, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void unLock(DeviceBean2 deviceInfo, String password, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // Both the device bean and the password must pass the check. The password string is then
        // forwarded as given.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean", "password"}, deviceInfo, password);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.unLock(deviceInfo, password, callback);
    }

    @Override
    public void unlockWithHomeLock(@NonNull List<DeviceInfo> deviceInfoList, @NonNull OnDeviceResultCallback callback) {

    }

    @Override
    public void upgradeForGM(String userId, String firmwareUrl, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // userId and firmwareUrl are forwarded without emptiness checks.
        mDeviceApiRequest.upgradeForGM(userId, firmwareUrl, callback);
    }

    @Override
    public void updateInfraredCodeLibrary(String userId, String codeId, int type, Integer groupId, OnDeviceResultCallback callback) {

    }

    @Override
    public void updateSceneName(Integer sceneId, String newSceneName, OnDeviceResultCallback callback) {

    }

    @Override
    public void updateTimerTaskWithDevice(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void updateTimerTaskWithGroup(TimerTaskBean task, OnDeviceResultCallback callback) {

    }

    @Override
    public void upgradeGateway(String gatewayId, String firmwareUrl, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        // Reads mGatewayParam, so setGatewayParam must have been called for this check to pass.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

    @Override
    public void getWxGatewayInfo(String code, OnWxGatewayCallback callback) {
        if (callback == null) {
            return;
        }
        // The value checked is code, but it is labelled "productid" in the check.
        Result verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"productid"}, new String[]{code});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

    @Override
    public void addInfraredChildDevice(DeviceBean2 deviceInfo, InfraredChildDevice infraredChildDevice, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // infraredChildDevice must not be null, because getName() and getDeviceType() are
        // evaluated before the check runs. deviceInfo is not checked here.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"InfraredChildDevice", "name", "deviceType"}, infraredChildDevice, infraredChildDevice.getName(), infraredChildDevice.getDeviceType());
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.addInfraredChildDevice(deviceInfo, infraredChildDevice, callback);
    }

    @Override
    public void addInfraredLearnObjects(DeviceBean2 deviceInfo, InfraredChildDevice infraredChildDevice, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // Same rule as addInfraredChildDevice, but learnObjects is required in place of
        // deviceType.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"InfraredChildDevice", "name", "learnObjects"}, infraredChildDevice, infraredChildDevice.getName(), infraredChildDevice.getLearnObjects());
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.addInfraredLearnObjects(deviceInfo, infraredChildDevice, callback);
    }

    @Override
    public void deleteInfraredChildDevice(DeviceBean2 deviceInfo, String name, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // Only name is checked, and deviceInfo is forwarded even if null.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"name"}, new String[]{name});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteInfraredChildDevice(deviceInfo, name, callback);
    }

    @Override
    public void startMatchInfraredChildDevice(DeviceBean2 deviceInfo, Integer deviceType, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // deviceType is a boxed Integer, so it can be null and is checked together with the bean.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean", "deviceType"}, deviceInfo, deviceType);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.startMatchInfraredChildDevice(deviceInfo, deviceType, callback);
    }

    @Override
    public void startMatchInfraredLearn(DeviceBean2 deviceInfo, Integer infraredChildDeviceUndefined, int type, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // The Integer argument is checked under the label "infraredChildDevice". The primitive
        // type is forwarded unchecked.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean", "infraredChildDevice"}, deviceInfo, infraredChildDeviceUndefined);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.startMatchInfraredLearn(deviceInfo, infraredChildDeviceUndefined, type, callback);
    }

    @Override
    public void controlInfrared(DeviceBean2 deviceInfo, String name, int type, int code, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // name is checked under the label childDeviceName. type and code are primitives and are
        // passed on as given.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"bean", "childDeviceName"}, deviceInfo, name);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.controlInfrared(deviceInfo, name, type, code, callback);
    }

    @Override
    public void getAllGroups(OnGroupCallback2 callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.getAllGroups(callback);
    }

    @Override
    public void addOrUpdateGroups(List<GroupBean2> groupList, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // groupList is forwarded without a check, whereas deleteGroups below checks its list.
        mDeviceApiRequest.addOrUpdateGroups(groupList, callback);
    }

    @Override
    public void deleteGroups(List<DeleteGroupParam> deleteGroupParams, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // The list of delete parameters is labelled groupNameList in the check.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"groupNameList"}, deleteGroupParams);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.deleteGroups(deleteGroupParams, callback);
    }

    @Override
    public void updateGroupName(String newGroupName, String oldGroupName, Integer groupId, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // All three values are checked. groupId is boxed, so it can be null and is part of this
        // check.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"newGroupName", "oldGroupName", "groupId"}, newGroupName, oldGroupName, groupId);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.updateGroupName(newGroupName, oldGroupName, groupId, callback);
    }

    @Override
    public void updateDeviceName(String childGatewayId, String deviceUid, String deviceType, int roomId, String name, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // roomId is an int and is left out of the check. The four strings are checked together
        // after the gateway parameter.
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"childGatewayId", "deviceUid", "deviceType", "name"}, new String[]{childGatewayId, deviceUid, deviceType, name});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        mDeviceApiRequest.updateDeviceName(childGatewayId, deviceUid, deviceType, roomId, name, callback);
    }

    @Override
    public void getOperateRecord(Long startTime, Long endTime, Integer pageSize, OnDeviceResultCallback callback) {
        if (callback == null) {
            return;
        }
        GatewayParam param = TalvaTorDevice.getInstance().getGatewayParam();
        Result verify = DeviceVerifyUtils.verifyIsEmpty(param);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        // startTime, endTime and pageSize are boxed and forwarded unchecked, so null values reach
        // the request layer.
        mDeviceApiRequest.getOperateRecord(startTime, endTime, pageSize, callback);
    }

    /**
     * Runs the same checks as getDeviceRssi: the callback, then mGatewayParam, then uuid. It
     * returns nothing, so a caller learns of a failure only through callback.onError and cannot
     * branch on the outcome itself.
     */
    private void basicCheck(String uuid, OnBaseCallback callback) {
        if (callback == null) {
            return;
        }
        Result verify = DeviceVerifyUtils.verifyIsEmpty(mGatewayParam);
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
        verify = DeviceVerifyUtils.verifyIsEmpty(new String[]{"uuid"}, new String[]{uuid});
        if (!verify.isSuccess()) {
            callback.onError(verify.getErrorCode(), verify.getError());
            return;
        }
    }

}
