package com.talvator.smart.device.api;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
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
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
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
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbCommonUtils;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okhttp3.logging.HttpLoggingInterceptor;

public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF
        , InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF
        , PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF
        , AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF
        , GetDeviceStandardBatteryIF, CameraIF {
    OkHttpClient mOkHttpClient;
    OkHttpClient mWebSocketClient;

    private static final String TAG = "DeviceApiRequest";
    @NonNull
    private final Handler mHandler;

    /**
     * These listener lists are static, so every instance shares them and a listener added through
     * one instance stays registered for all of them until it is removed.
     */
    static List<OnDevListener> devListListener = new ArrayList<>();
    static List<OnDoorLockListener> doorLockListListener = new ArrayList<>();
    static List<OnSensorListener> mOnSensorListListener = new ArrayList<>();
    static List<OnSwitchListener> switchListListener = new ArrayList<>();
    static List<OnIRepeaterListener> mOnIRepeaterListener = new ArrayList<>();
    static List<OnSceneListener> mOnSceneListenerList = new ArrayList<>();
    static List<OnTaskListener> mOnTaskListener = new ArrayList<>();
    static List<OnTimerTaskListener> mOnTimerTaskListener = new ArrayList<>();
    static List<OnGroupListener> mOnGroupListenerList = new ArrayList<>();
    static List<OnCurtainMotorListener> mOnCurtainMotorListenerList = new ArrayList<>();
    static List<OnDefenceListener> mOnDefenceListenerList = new ArrayList<>();
    static List<OnUpdateGatewayListener> mOnUpdateGatewayListenerList = new ArrayList<>();
    static List<OnServerListener> mOnServerListenerListenerList = new ArrayList<>();
    String deleteName;
    OnDeviceResultCallback deviceResultCallback;
    String deviceUid_SceneSwitchBindInfo;
    Runnable myRealTimeGatewayStatusRunnable;
    Runnable runnableCallback;
    /**
     * 默认网关参数
     */
    GatewayParam defaultGatewayParam = new GatewayParam().setBindid("17").setBindstr("YOUR_BINDSTR");
    GatewayParam mGatewayParam;
    OnDeviceResultCallback mOnDeviceResultCallback;
    WebSocket mWebSocket;
    int appType = 1;
    int delayMillis = 10;

    /**
     * 获取网关模式的回调
     */
    OnDeviceResultCallback mOnRealTimeGatewayStatusCallback;
    /**
     * 获取网关模式的轮循读执
     */
    Timer mTimer;
    /**
     * The pattern "#.00" keeps exactly two decimals and drops a zero integer part, so 0.5 formats
     * as ".50" and 12.345 as "12.35" under the default half-even rounding.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    /**
     * 记录现在控制空调面板
     */
    int airCondIndex = 0;

    public DeviceApiRequest() {
        // This builds mOkHttpClient first; okhttpclient() reuses an existing client and only
        // builds one while the field is still null.
        okhttpclient();
        //创建WebSocket用的OkHttpClient
        mWebSocketClient = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        //设置DecimalFormatSymbols
        dfs.setDecimalSeparator('.');

        // The symbols must be set before df formats anything; with them set, 3.5 formats as "3.50"
        // and never as "3,50", whatever the device locale's decimal separator is.
        df.setDecimalFormatSymbols(dfs);
        // The handler is always bound to the main looper, whichever thread builds this object, so
        // callbacks posted through it run on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.mHandler = new Handler();
        } else {
            this.mHandler = new Handler(Looper.getMainLooper());
        }
        Log.e(TAG, "DeviceApiRequest2: " + devListListener);
    }

    /**  获取摄像机绑定状况  */
    @Override
    public void getCameraBindState(Integer type, String cameraid, OnResultCallback callback) {
        // The gateway fields are only filled in when mGatewayParam is set; otherwise the request
        // is sent with just act, code, type and cameraid.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The integer type is sent as a string, so a null type is sent as "null".
        deviceRequestBean.setAct("getcamerabindstate").setCode(299).setType(type + "").setCameraid(cameraid);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void binCamera(Integer type, String cameraid, OnResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // Binding also sends the current user's object id, read through TalvaTorSdk; that chain of
        // calls must return non-null objects whenever mGatewayParam is set.
        deviceRequestBean.setAct("bindcamera").setCode(298).setType(type + "").setCameraid(cameraid);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr()).setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void unBinCamera(Integer type, String cameraid, OnResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // Unbinding sends the same fields as binding, including the user's object id, but uses act
        // "unbindcamera" and code 300.
        deviceRequestBean.setAct("unbindcamera").setCode(300).setType(type + "").setCameraid(cameraid);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr()).setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }
    /** 获取okHttpClient对象 */
    private OkHttpClient okhttpclient() {
        // Request bodies and responses are logged in full at BODY level, headers included, through
        // the network interceptor, so each attempt on the wire is logged, retries too.
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new FbCommonUtils.HttpLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .addNetworkInterceptor(logging)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return mOkHttpClient;
    }

    public int getAppType() {
        return appType;
    }
        /**
         * This returns the shared static list itself, not a copy, so callers that change it change
         * the registrations seen by every instance.
         */
        public List<OnGroupListener> getOnGroupListenerList() {
            return mOnGroupListenerList;
        }
}
