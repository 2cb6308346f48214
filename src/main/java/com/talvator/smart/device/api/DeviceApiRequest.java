/*
 * Sends device, gateway, group, scene, task and sensor commands to the device server as JSON over
 * HTTP, and turns messages pushed over a WebSocket into listener calls. Each request method fills
 * a DeviceRequestBean, adds credentials from mGatewayParam where it does so, and hands it to
 * startRequest; the reply is handled on the main thread in disposeResultCode. Many writes get only
 * an acknowledgement over HTTP. The method stores its callback in mOnDeviceResultCallback,
 * disposeResultCode arms a timeout, and disposeNoticeData answers the callback when the matching
 * pushed notice arrives. Notices arrive only after setGatewayParam or startWebSocket has opened
 * the connection.
 */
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
import android.text.TextUtils;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.device.bean.TaskBean;
import com.talvator.smart.device.bean.TimerTaskBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.NoticeResponse;
import com.talvator.smart.device.bean.response.UserInfoNoticeResponse;
import com.talvator.smart.device.callback.OnFreshAirPanelSwitchListener;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.device.listener.OnDryingRackListener;
import com.talvator.smart.device.listener.OnElectricMeterDevListener;
import com.talvator.smart.device.listener.OnLampListener;
import com.talvator.smart.device.listener.OnLightSensorListener;
import com.talvator.smart.device.listener.OnWaterMeterDevListener;
import com.talvator.smart.user.TalvaTorUser;
import com.talvator.smart.user.bean.bean.DeviceOperation;
import com.talvator.smart.utils.FbDeviceUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.bean.ModelResponse;
import com.talvator.smart.device.bean.response.GatewayTestVersionResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.utils.DownloadUtil;
import com.talvator.smart.sdk.R;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedList;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.MeterSocketBeanResponse;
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
import java.util.Collections;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.user.utils.MD5Utils;
import com.talvator.smart2.device.TalvaTorDevice2;
import com.talvator.smart.device.bean.DeviceHistory;
import com.talvator.smart.device.bean.response.DeviceHistoryResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.user.api.UserApiRequest;
import java.util.TimerTask;
import okhttp3.WebSocketListener;
import okio.ByteString;
import com.talvator.smart.device.bean.response.SceneSwitchResponse;
import com.talvator.smart.device.bean.IRepeaterDeviceBean;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.SceneTimerTaskBean;
import com.talvator.smart.device.bean.SensorTaskBean;
import com.talvator.smart.device.bean.PushSettingBean;

/**
 * @Description:设备api请求
 *
 * Single request hub for all device interface groups; every result reaches callers through
 * mHandler, except GET failures, which are delivered on the OkHttp thread.
 *
 * 该类为设备列表下的所有设备请求的API
 *
 * Device API requests: history records, RSSI, gateway backup and recovery, lock control,
 * switch speed, scene switch linking and repeater firmware queries.
 *
 * Each method builds a fresh DeviceRequestBean with an act name and numeric code, adds the gateway
 * credentials when mGatewayParam is set, and passes it to startRequest with the response class to
 * parse into. The act and code pair must match each other; changing one without the other sends an
 * inconsistent request.
 *
 * 设备控制类，所有与设备相关的请求都在这里
 *
 * Builds one DeviceRequestBean per device operation and posts it through Base. Each call pairs a
 * fixed act string with a numeric code; both are sent, so changing one without the other changes
 * which command the server sees. Control and status commands go to the control endpoint. The CCT
 * lamp status query goes to the manage endpoint instead.
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF
        , InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF
        , PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF
        , AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF
        , GetDeviceStandardBatteryIF, CameraIF {
    /**
     * Shared by every HTTP path in the class: startRequest, startGetRequest and both history
     * queries. The constructor fills it through okhttpclient(), so it is already set when any
     * request method runs, and those methods use the field directly rather than calling
     * okhttpclient() again.
     */
    OkHttpClient mOkHttpClient;

    /**
     * Client used only by startWebSocket. Its connect, read and write timeouts are all 300
     * seconds, five times the one-minute heartbeat period that starts after the login reply.
     */
    OkHttpClient mWebSocketClient = new OkHttpClient.Builder()
            .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
            .build();

    private static final String TAG = "DeviceApiRequest";
    /**
     * Bound to the main looper in the constructor. Results, listener calls and timeout runnables
     * posted through it all run on the main thread, which is also where disposeResultCode arms
     * timeouts and disposeNoticeData cancels them.
     */
    @NonNull
    private final Handler mHandler;
    /**
     * These listener lists are static, so every instance shares them and a listener added through
     * one instance stays registered for all of them until it is removed.
     *
     * The listener lists are static, so registrations are shared across every instance.
     */
    static List<OnDevListener> devListListener = new ArrayList<>();
    /**
     * Receives lock notices: online status for every device, battery and voltage only for device
     * id 10, and unlock results, lock state, alarms, lock time and activation status for any
     * device that sends those cid and aid pairs. Name changes are not sent to this list.
     */
    static List<OnDoorLockListener> doorLockListListener = new ArrayList<>();
    /**
     * Receives online status, door-window alarm status, battery for device types containing "402"
     * or "106", voltage for id 0x0402, temperature and humidity for ids 0x0302 and 0x0309,
     * illuminance through OnLightSensorListener, cid 0x0415 reports and name changes.
     */
    static List<OnSensorListener> mOnSensorListListener = new ArrayList<>();
    /**
     * Receives switch state and name changes directly. Richer reports reach only listeners that
     * also implement OnLampListener, OnCentralAirConditionerListener,
     * OnFreshAirPanelSwitchListener, OnDryingRackListener, OnWaterMeterDevListener or
     * OnElectricMeterDevListener, checked with instanceof on every notice, so one registration can
     * receive several kinds.
     */
    static List<OnSwitchListener> switchListListener = new ArrayList<>();
    /**
     * Receives infrared notices from device id 0x0163 in zone 1 or 0xFF: upload success, version,
     * matching result, control key, saved library, study reports and code blocks.
     */
    static List<OnIRepeaterListener> mOnIRepeaterListener = new ArrayList<>();

    /**
     * Receives scene messages for codes 21, 22 and 23. For code 22 this list also decides whether
     * the pending scene callback is answered, because that happens inside the loop over it.
     */
    static List<OnSceneListener> mOnSceneListenerList = new ArrayList<>();

    /**
     * Receives task messages, code 25 as additions or edits and code 26 as deletions; each call
     * carries the whole task list of the first task message.
     */
    static List<OnTaskListener> mOnTaskListener = new ArrayList<>();
    /**
     * Receives timer-task messages, code 29 as additions or updates and code 30 as deletions; each
     * call carries the full list of timer messages.
     */
    static List<OnTimerTaskListener> mOnTimerTaskListener = new ArrayList<>();

    /**
     * Receives group messages: code 17 additions, code 18 deletions of a whole group or of
     * members, and code 19 renames.
     */
    static List<OnGroupListener> mOnGroupListenerList = new ArrayList<>();

    /**
     * Receives curtain reports: switch state for id 0x0202, level for 0x0202 and, in the cid
     * 0x0008 branch, 0x0200, plus name changes. For 0x0202 switch state in code 7, these listeners
     * replace the generic switch listeners.
     */
    static List<OnCurtainMotorListener> mOnCurtainMotorListenerList = new ArrayList<>();
    /**
     * Receives the id and status of the first defence entry of each code-33 message.
     */
    static List<OnDefenceListener> mOnDefenceListenerList = new ArrayList<>();
    /**
     * Receives upgrade progress for code 14, taken from the first entry of upGradeMessages.
     */
    static List<OnUpdateGatewayListener> mOnUpdateGatewayListenerList = new ArrayList<>();
    /**
     * Receives connection status: 0 when startWebSocket begins a connection and 1 when it opens.
     * Closing and failure send nothing to these listeners.
     */
    static List<OnServerListener> mOnServerListenerListenerList = new ArrayList<>();
    String deleteName;
    OnDeviceResultCallback deviceResultCallback;
    /**
     * Uid that a code-40 notice must carry before the pending callback is answered as an
     * OnSceneSwitchCallback. getSceneSwitchBindInfo sets it just before storing that callback, so
     * the two always describe the same query.
     */
    String deviceUid_SceneSwitchBindInfo;
    /**
     * Last gateway-status timeout posted by disposeResultCode. The code-15 notice removes it
     * before answering, so the timeout cannot also report an error for a query that already
     * succeeded.
     */
    Runnable myRealTimeGatewayStatusRunnable;
    /**
     * Most recently posted MyRunnable. Notice handlers pass it to removeCallbacks when the real
     * result arrives; each newly timed request replaces the reference, so only the latest posted
     * runnable can be removed this way.
     */
    Runnable runnableCallback;
    /**
     * 默认网关参数
     */
    GatewayParam defaultGatewayParam = new GatewayParam().setBindid("17").setBindstr("YOUR_BINDSTR");
    /**
     * Supplies the credentials copied into each request; it is read at send time, so later changes
     * affect only later requests.
     *
     * Gateway credentials copied into each request. Some methods check it for null and then send
     * without credentials. Others call its getters directly, so there it must be set before the
     * call or a NullPointerException is thrown.
     *
     * Gateway credentials copied into every request: access id, key, bind id and bind string.
     * Every request method reads this field directly, so it must be set before any of them is
     * called.
     */
    GatewayParam mGatewayParam;
    /**
     * 有回调，但是需要超时检测的回调
     *
     * Holds the last callback stored by reportCentralAirConditionerStates or setDefenseStatus. The
     * requests themselves are always sent with the callback passed in.
     *
     * Pending callback watched by MyRunnable. It is null once answered or timed out.
     */
    OnDeviceResultCallback mOnDeviceResultCallback;
    /** Whether the pending timer or linkage request edits one rather than creates one. */
    boolean mPendingEdit;
    /**
     * Current push connection. startWebSocket closes and replaces it, close() clears it, and the
     * heartbeat task sends through whatever it holds when the task runs, skipping the send while
     * it is null.
     */
    WebSocket mWebSocket;
    /**
     * Selects the login identity sent in onOpen: 2 uses the WeChat-code path, and any other value
     * uses the user object id.
     *
     * Operation records are written only while this is 1; it is 1 by default.
     *
     * Operation records are stored locally only while this is 1.
     */
    int appType = 1;
    /**
     * Holds seconds despite the name: each use multiplies it by 1000, so the default 10 gives a
     * 10,000 ms wait before MyRunnable or MyRealTimeGatewayStatusRunnable reports a timeout. The
     * getlinkingrecords case ignores it and waits 8,000 ms.
     */
    int delayMillis = 10;
    /**
     * 获取网关模式的回调
     *
     * Pending callback for a real-time gateway status query. It is null when nothing is waiting,
     * and MyRealTimeGatewayStatusRunnable clears it after a timeout.
     */
    OnDeviceResultCallback mOnRealTimeGatewayStatusCallback;
    /**
     * 获取网关模式的轮循读执
     */
    Timer mTimer;
    /**
     * The pattern "#.00" keeps exactly two decimals and drops a zero integer part, so 0.5 formats
     * as ".50" and 12.345 as "12.35" under the default half-even rounding.
     *
     * Two-decimal pattern used to round the /100 temperature and humidity values.
     */
    DecimalFormat df = new DecimalFormat("#.00");
    /**
     * Its decimal separator is forced to '.' in the constructor because the temperature and
     * humidity strings produced by df are read back with Float.parseFloat, which accepts only '.'.
     * In a locale using ',' the text would read "25,00" and parsing would throw, ending that
     * notice in the catch.
     */
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();
    /**
     * 记录现在控制空调面板
     */
    int airCondIndex = 0;

    /**
     * Prepares both clients, the number format and the handler. It opens no connection, so nothing
     * is pushed to listeners until setGatewayParam or startWebSocket runs.
     */
    public DeviceApiRequest() {
        okhttpclient();
        //创建WebSocket用的OkHttpClient
        mWebSocketClient = new OkHttpClient.Builder()
                .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
                .build();
        //设置DecimalFormatSymbols
        dfs.setDecimalSeparator('.');

        // Applied after the separator change because DecimalFormat keeps its own copy of the
        // symbols it is given; changing dfs afterwards would not reach df.
        df.setDecimalFormatSymbols(dfs);
        // Both branches bind to the main looper: the no-argument Handler takes the calling
        // thread's looper, which in the first branch is the main one.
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
        // Code 299 with act getcamerabindstate. The reply is parsed as a plain BaseResponse, so a
        // code-1 reply falls through to the act switch in disposeResultCode, where this act takes
        // the default branch and is answered at once.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // type is sent as text, so 5 becomes "5" and a null Integer becomes the string "null".
        // Credentials are added only when mGatewayParam is set.
        deviceRequestBean.setAct("getcamerabindstate").setCode(299).setType(type + "").setCameraid(cameraid);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * Binding uses act bindcamera and code 298. Credentials and the user's object id are added
     * together, so without mGatewayParam the request carries neither and the server sees only act,
     * code, type and camera id.
     */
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
        // Same request shape as binCamera but with act unbindcamera and code 300; the user's
        // object id again travels only when mGatewayParam is set.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("unbindcamera").setCode(300).setType(type + "").setCameraid(cameraid);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr()).setObjectid(TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }
    /** 获取okHttpClient对象 */
    private OkHttpClient okhttpclient() {
        // Builds the client on the first call and returns the same instance afterwards. The
        // constructor's call is what puts a client into mOkHttpClient before any request method
        // reads it.
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new FbCommonUtils.HttpLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Only the connect timeout is raised, to 60 seconds; read and write keep OkHttp's
            // defaults. The network interceptor logs complete request and response bodies through
            // FbCommonUtils.HttpLogger, and retryOnConnectionFailure lets OkHttp retry a call
            // itself after a connection problem.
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
         * Returns the live static list, not a copy, so adding to or removing from it changes group
         * notices for every instance.
         */
        public List<OnGroupListener> getOnGroupListenerList() {
            return mOnGroupListenerList;
        }

    /**
     * Parses one pushed text message and dispatches it: user-object messages to TalvaTorUser,
     * device records by code and by cid and aid pair, then scene, task, timer, group, upgrade,
     * gateway and defence sections, each checked on its own. Where a notice confirms a pending
     * request it cancels that request's timeout and answers mOnDeviceResultCallback. An exception
     * anywhere stops the rest of the message and is only logged.
     */
    private void disposeNoticeData(final String data) {
        // Posting to the main thread keeps listener calls on the same thread as disposeResultCode,
        // which arms the timeouts that these notices cancel with removeCallbacks.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                NoticeResponse noticeResponse = null;
                try {
                    // Any text containing "ObjectID" is treated as user data; the return skips
                    // every section below, so device records in the same text would not be
                    // dispatched.
                    if (!TextUtils.isEmpty(data) && data.contains("ObjectID")) {  //用户对象数据
                        UserInfoNoticeResponse userInfoNoticeResponse = FbCommonUtils.mGson.fromJson(data, UserInfoNoticeResponse.class);
                        if (userInfoNoticeResponse != null) {
                            ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(userInfoNoticeResponse);
                        }
                        return;
                    }
                    // Gson gives null for an empty text, so each section below checks
                    // noticeResponse before reading it.
                    noticeResponse = FbCommonUtils.mGson.fromJson(data, NoticeResponse.class);
                    if(noticeResponse != null){
                        // getCode() is used as an object here, so a message without a code throws
                        // and the outer catch drops the whole message. Code 999 hands the success
                        // flag to TalvaTorUser as text, and dispatch then continues with the
                        // sections below.
                        if (noticeResponse.getCode().equals(999)) {
                            ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(new UserInfoNoticeResponse().setAction(999).setStatus(noticeResponse.getSuccess() + ""));
                        }
                    }

                    // Only the first non-null of records, msg and sceneSwitchMessages is used,
                    // checked in that order; a message carrying two of them has the second
                    // ignored.
                    if (noticeResponse != null && (noticeResponse.getRecords() != null || noticeResponse.getMsg() != null || noticeResponse.getSceneSwitchMessages() != null)) {  //设备上报数据
                        List<NoticeBean> noticeBeanList = null;
                        if (noticeResponse.getRecords() != null) {
                            noticeBeanList = noticeResponse.getRecords();
                        } else if (noticeResponse.getMsg() != null) {
                            noticeBeanList = noticeResponse.getMsg();
                        } else if (noticeResponse.getSceneSwitchMessages() != null) {
                            noticeBeanList = noticeResponse.getSceneSwitchMessages();
                        }
                        // The code switch runs once per bean, so listeners get one call per
                        // record. Several AC branches hand over the whole list instead, so a
                        // message with three AC beans sends that list three times.
                        for (NoticeBean noticeBean : noticeBeanList) {//循环处理每组数据
                            switch (noticeResponse.getCode()) {
                                //设备新增上报
                                case 3:
                                    // New devices are reported only to device-list listeners; no
                                    // pending callback is touched.
                                    for (OnDevListener listener : devListListener) {
                                        listener.onAdd(noticeBean);
                                    }
                                    break;
                                //设备在线状态上报
                                case 4:
                                    // Any nonzero online value counts as online. The same flag
                                    // goes to device, sensor and lock listeners, in that order.
                                    for (OnDevListener listener : devListListener) {
                                        listener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    for (OnSensorListener onSensorListener : mOnSensorListListener) {
                                        onSensorListener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    for (OnDoorLockListener onDoorLockListener : doorLockListListener) {
                                        onDoorLockListener.onOnlineStatus(noticeBean, noticeBean.getOnline() != 0);
                                    }
                                    break;
                                //设备删除上报
                                case 5:
                                    // Answers a pending deleteDevices step. removeCallbacks runs
                                    // first so the 10-second MyRunnable cannot also report 209
                                    // after this success; the field is cleared so a second code-5
                                    // notice cannot answer again.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnDevListener listener : devListListener) {
                                        listener.onRemoved(noticeBean);
                                    }
                                    break;
                                //场景开关绑定信息上报
                                case 40:
                                    //subset 第一个值大于 255 时为目标设备 uuid 列表，否则为场景ID
                                    if (mOnDeviceResultCallback != null && noticeBean.getDeviceuid().equals(deviceUid_SceneSwitchBindInfo)) {
                                        // Reached only for the uid saved by
                                        // getSceneSwitchBindInfo; notices for any other switch
                                        // leave the pending callback and its 8-second timeout
                                        // alone.
                                        mHandler.removeCallbacks(runnableCallback);
                                        ArrayList<SceneSwitchBean> sceneSwitchBeans = new ArrayList<>();
                                        sceneSwitchBeans.add(new SceneSwitchBean().setDeviceuid(noticeBean.getDeviceuid()));
                                        if (noticeBean.getSubset() != null && noticeBean.getSubset().size() > 0) {
                                            // Subset [300, 301] gives target uuids "300" and
                                            // "301"; subset [5] gives scene id 5. Every entry is
                                            // copied in the uuid case, only the first in the scene
                                            // case. An empty or missing subset leaves both unset
                                            // and the bean carries only the device uid.
                                            if (noticeBean.getSubset().get(0) > 0xff) {
                                                sceneSwitchBeans.get(0).setTargetuuids(new ArrayList<>());
                                                for (Integer subSet : noticeBean.getSubset()) {
                                                    sceneSwitchBeans.get(0).getTargetuuids().add(subSet + "");
                                                }
                                            } else {
                                                sceneSwitchBeans.get(0).setTargetsceneid(noticeBean.getSubset().get(0));
                                            }
                                        }
                                        ((OnSceneSwitchCallback)mOnDeviceResultCallback).onSuccess(sceneSwitchBeans);
                                        mOnDeviceResultCallback = null;
                                    }
                                    break;
                                //RSSI
                                case 42:
                                    // Answers a pending getDeviceRssi with "success" only. The
                                    // signal values reach callers through onDevRssi, so a caller
                                    // who wants them must also be a registered device listener.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    if (noticeBean.getTxrssi() != null && noticeBean.getRxrssi() != null) {
                                        // Keeps the low byte and moves it below zero: raw 196
                                        // (0xC4) becomes 196 - 256 = -60, and raw 0 becomes -256.
                                        // Both values convert only when both are present;
                                        // otherwise both go out unchanged.
                                        noticeBean.setRxrssi((noticeBean.getRxrssi() & 0xff) - 0x100);
                                        noticeBean.setTxrssi((noticeBean.getTxrssi() & 0xff) - 0x100);
                                    }
                                    for (OnDevListener onDevListener : devListListener) {
                                        // 设备 rssi
                                        onDevListener.onDevRssi(noticeBean);
                                    }
                                    break;

                                //开关状态上报
                                case 7:
                                    // Id 0x0202 state goes only to curtain listeners, and the
                                    // break keeps it from reaching the switch listeners below.
                                    if (noticeBean.getDeviceid() == 0x0202) {  //窗帘电机
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onSwitchStatusChanged(noticeBean, noticeBean.getOnoff());
                                        }
                                        break;
                                    }
                                    // Every id other than 0x0202 goes to every switch listener,
                                    // including lamp and AC listener types, with the raw onoff
                                    // value.
                                    for (OnSwitchListener onSwitchListener : switchListListener) {
                                        onSwitchListener.onSwitchStatusChanged(noticeBean, noticeBean.getOnoff());
                                    }
                                    break;
                                //色度
                                case 8:
                                    // Hue is forwarded for the colour lamps (device 0x0210 in zones 1 or 2,
                                    // and the strip light 0x010D), only to lamp listeners.
                                    if (((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 2)) || noticeBean.getDeviceid() == 0x010D) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampColor(noticeBean, noticeBean.getHue());
                                            }
                                        }
                                    }
                                    break;
                                //饱和度
                                case 9:
                                    // Same device filter as the hue case; saturation reaches only
                                    // switch listeners that implement OnLampListener.
                                    if (((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 2)) || noticeBean.getDeviceid() == 0x010D) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampSaturability(noticeBean, noticeBean.getSat());
                                            }
                                        }
                                    }
                                    break;
                                //亮度
                                case 10:
                                    // For id 0x0202 the brightness field is passed to curtain
                                    // listeners as the level. Unlike hue, id 0x0210 counts as a
                                    // lamp here only in zone 1; the other listed ids count in any
                                    // zone.
                                    if (noticeBean.getDeviceid() == 0x0202) {  //窗帘电机
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onCurtainMotorSwitchLevel(noticeBean.getUuid(), noticeBean.getBrightness());
                                        }
                                    } else if (((noticeBean.getDeviceid() == 0x0210) && (noticeBean.getZonetype() == 1)) || noticeBean.getDeviceid() == 0x010D
                                            || noticeBean.getDeviceid() == 0x0220 || noticeBean.getDeviceid() == 0x010C
                                            || noticeBean.getDeviceid() == 0x0101 || noticeBean.getDeviceid() == 0x0100) {  //灯（彩灯、灯带、色温灯、调光灯、调光面板）
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampBrightness(noticeBean, noticeBean.getBrightness());
                                            }
                                        }
                                    }
                                    break;
                                //色温
                                case 11:
                                    // Colour temperature is forwarded for 0x0220 only in zone 2
                                    // and for 0x010C in any zone.
                                    if (((noticeBean.getDeviceid() == 0x0220) && (noticeBean.getZonetype() == 2)) || noticeBean.getDeviceid() == 0x010C) {
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnLampListener) {
                                                ((OnLampListener) listener).onLampCT(noticeBean, noticeBean.getCt());
                                            }
                                        }
                                    }
                                    break;
                                //设备名称修改上报
                                case 12:
                                    // Answers a pending updateDeviceName. When a signed-in user
                                    // has home info and appType is 1, it appends record "202"
                                    // built from the notice's bind id, type, name and uuid, plus
                                    // the current home taken from FbSPUtils.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("202").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(noticeBean.getBindid()).setDevicetype(noticeBean.getDevicetype()).setName(noticeBean.getName()).setUuid(noticeBean.getUuid())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改设备名字"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // Name changes reach device, sensor, switch and curtain
                                    // listeners whether or not a request was pending, so renames
                                    // made elsewhere reach them too.
                                    for (OnDevListener listener : devListListener) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnSensorListener listener : mOnSensorListListener) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnSwitchListener listener : switchListListener) {
                                        Log.e("DeviceApiRequest", "run:  开关 case 12:" + noticeBean.getName());
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }

                                    for (OnCurtainMotorListener listener : mOnCurtainMotorListenerList) {
                                        listener.onDevInfoUpdateName(noticeBean.getUuid(), noticeBean.getName());
                                    }
                                    break;
                                //转交用户数据处理
                                case 13:
                                    // Answers any pending callback first, then hands the bean to
                                    // TalvaTorUser as action 133.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    ((TalvaTorUser) TalvaTorSdk.getUserInstance()).setData(new UserInfoNoticeResponse().setAction(133).setNoticeBean(noticeBean));
                                    break;
                                //网关升级上报
                                case 14:
                                    Log.e("DeviceApiRequest", "run: 网关升级上报");
                                    // Uses only the first entry of upGradeMessages; if that list
                                    // is missing, the exception ends the message in the outer
                                    // catch.
                                    for (OnUpdateGatewayListener onUpdateGatewayListener : mOnUpdateGatewayListenerList) {
                                        onUpdateGatewayListener.onUpdateProgress(noticeResponse.getUpGradeMessages().get(0).getBindid(), noticeResponse.getUpGradeMessages().get(0).getUpgradeType(), noticeResponse.getUpGradeMessages().get(0).getUpgradeFeedback());
                                    }
                                    break;

                                //设备属性状态推送（按 cid / aid 分发）
                                case 2:
                                    // Property reports: the cid and aid pair chooses both how
                                    // value is decoded and which listeners hear it. Branches that
                                    // use continue skip only this bean and go on with the next one
                                    // in the list.
                                    Log.e("DeviceApiRequest", "noticeResponse.getCode() " + noticeBean.toString());
                                    if (noticeBean.getCid() == 0x0500 && noticeBean.getAid() == 0x80) {//门窗
                                        // HexString2Int must yield at least four entries. Open
                                        // status combines the first two, so [1, 1, 0, 0] gives 1 +
                                        // 1 * 2 = 3; tamper and voltage come from entries 2 and 3.
                                        int[] data = FbDeviceUtils.HexString2Int(noticeBean.getValue());
                                        for (OnDevListener listener : devListListener) {
                                            listener.onAlarmStatusChanged(noticeBean, new DeviceAlarmStatus()
                                                    .setOpenStatus(data[0] + data[1] * 2)
                                                    .setTamperStatus(data[2])
                                                    .setVoltageStatus(data[3])
                                                    .setUptime(noticeBean.getUptime())
                                                    .setPushstring(noticeBean.getPushstring())
                                            );
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            listener.onAlarmStatusChanged(noticeBean, new DeviceAlarmStatus()
                                                    .setOpenStatus(data[0] + data[1] * 2)
                                                    .setTamperStatus(data[2])
                                                    .setVoltageStatus(data[3])
                                                    .setUptime(noticeBean.getUptime())
                                                    .setPushstring(noticeBean.getPushstring())
                                            );
                                        }
                                    } else if (noticeBean.getCid() == 0x0001 && noticeBean.getAid() == 0x21) { //电池电量
                                        for (OnDevListener listener : devListListener) {
                                            // The value is read as hex and halved with integer
                                            // division: "C8" is 200 and gives 100, and "C9" also
                                            // gives 100.
                                            listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                        }
                                        if (noticeBean.getDeviceid() == 10) {
                                            for (OnDoorLockListener listener : doorLockListListener) {
                                                listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                            }
                                        }
                                        // Device listeners always get battery; lock listeners only
                                        // for device id 10, and sensor listeners only when the
                                        // device type text contains "402" or "106".
                                        if (noticeBean.getDevicetype().contains("402") || noticeBean.getDevicetype().contains("106")) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                listener.onEnergy(noticeBean, Integer.parseInt(noticeBean.getValue(), 16) / 2);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0001 && noticeBean.getAid() == 0x3E) { //电压状态
                                        for (OnDevListener listener : devListListener) {
                                            // true only when the value is exactly "00000000"; any
                                            // other text, including a shorter run of zeros, gives
                                            // false.
                                            listener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                        }
                                        if (noticeBean.getDeviceid() == 10) {
                                            for (OnDoorLockListener onDoorLockListener : doorLockListListener) {
                                                onDoorLockListener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                            }
                                        }
                                        if (noticeBean.getDeviceid() == 0x0402) {
                                            for (OnSensorListener onSensorListener : mOnSensorListListener) {
                                                onSensorListener.onVoltageStatus(noticeBean, noticeBean.getValue().equals("00000000"));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0101 && noticeBean.getAid() == 0xF0F5) { //门锁开锁结果
                                        // Only values exactly 26 characters long pass; any other
                                        // length moves on to the next bean. The result is
                                        // characters 6 to 8 read as hex, so "02" there gives 2.
                                        if (noticeBean.getValue().length() == 6 || noticeBean.getValue().length() != 26) {
                                            continue;
                                        }
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            listener.onUnlockResult(noticeBean, Integer.parseInt(noticeBean.getValue().substring(6, 8), 16), noticeBean.getPushstring(), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0x0101 && noticeBean.getAid() == 0) { //门锁状态
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            // The whole value is read as hex, so "01" gives 1.
                                            listener.onLockStatus(noticeBean, Integer.parseInt(noticeBean.getValue(), 16), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0x0009 && noticeBean.getAid() == 0xF0F5) { //门锁告警推送
                                        // Values shorter than 10 characters are ignored; the alarm
                                        // code is characters 4 to 6 read as hex.
                                        if (noticeBean.getValue().length() >= 10) {
                                            for (OnDoorLockListener listener : doorLockListListener) {
                                                listener.onLockAlarm(noticeBean, Integer.parseInt(noticeBean.getValue().substring(4, 6), 16), noticeBean.getPushstring(), noticeBean.getUptime());
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x000A && noticeBean.getAid() == 0) {//门锁时间
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            // Read as a hex long, so values of up to 15 hex digits
                                            // always fit.
                                            listener.onDate(noticeBean, Long.parseLong(noticeBean.getValue(), 16), noticeBean.getUptime());
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x0012) { //门锁激活状态
                                        for (OnDoorLockListener listener : doorLockListListener) {
                                            // Activation status is the whole value read as hex.
                                            listener.onLockActivationStatus(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                        }
                                    } else if (noticeBean.getCid() == 0x0006 && noticeBean.getAid() == 0) {//开关状态

                                        // Listed ids get the value read as hex, so "01" gives 1.
                                        // AC and curtain ids fall to the branches below instead.
                                        if (noticeBean.getDeviceid() == 0x02 || noticeBean.getDeviceid() == 0x03 || noticeBean.getDeviceid() == 0x04 ||
                                                noticeBean.getDeviceid() == 0x09 || noticeBean.getDeviceid() == 0x51 || noticeBean.getDeviceid() == 0x100 ||
                                                noticeBean.getDeviceid() == 0x101 || noticeBean.getDeviceid() == 0x200 || noticeBean.getDeviceid() == 0x220 ||
                                                noticeBean.getDeviceid() == 0x210) {

                                            for (OnSwitchListener listener : switchListListener) {
                                                listener.onSwitchStatusChanged(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        } else if ((noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0301) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)) {//空调
                                            // Answers a pending reportCentralAirConditionerStates,
                                            // then gives AC listeners the whole bean list. Zone
                                            // 0xFF is accepted alongside each id's own zone.
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) listener).onStatus(noticeBeanList);
                                                }
                                            }
                                        }
                                        //窗帘电机
                                        else if (noticeBean.getDeviceid() == 0x0202) {
                                            // Here the value is read as decimal, not hex: "01"
                                            // gives 1, while a hex letter throws and ends the
                                            // whole message in the outer catch.
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                                mOnCurtainMotorListenerList.get(i).onSwitchStatusChanged(noticeBean, Integer.parseInt(noticeBean.getValue()));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x400A) {
                                        if (noticeBean.getDeviceid() == 0x0163 && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)) {//红外宝
                                            // Any value containing "aaaa" reports an upload
                                            // success; the same value still runs through the
                                            // prefix switch and the code-block check below.
                                            if (noticeBean.getValue().contains("aaaa")) {
                                                for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                    Log.e("DeviceApiRequest", "run: 红外宝码库上传");
                                                    listener.onUpdateCode(noticeBean.getUuid(), "success");
                                                }
                                            }
                                            // The first two characters pick the report kind; a
                                            // value shorter than two characters throws and ends
                                            // the message. Unknown prefixes fall through to the
                                            // code-block check.
                                            switch (noticeBean.getValue().substring(0, 2)) {
                                                case "0a":  //版本上报
                                                    // Version reports need at least 22 characters.
                                                    // Characters 8 to 20, twelve in all, are the version
                                                    // given to listeners and to a pending
                                                    // getIRepeaterVer, whose timeout is removed first.
                                                    if (noticeBean.getValue().length() >= 22) {
                                                        for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                            listener.onIRepeaterVer(noticeBean.getUuid(), noticeBean.getValue().substring(8, 20));
                                                        }
                                                        if (mOnDeviceResultCallback != null) {
                                                            Log.e("DeviceApiRequest", "onIRepeaterVer: 上报" + mOnDeviceResultCallback);
                                                            mHandler.removeCallbacks(runnableCallback);
                                                            mOnDeviceResultCallback.onSuccess(noticeBean.getValue().substring(8, 20));
                                                            mOnDeviceResultCallback = null;
                                                        }
                                                    }
                                                    break;
                                                case "0e":  //配对结果
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        // Each argument is one byte read as hex: characters
                                                        // 26 to 28 first, then 24 to 26.
                                                        listener.onMatchingResult(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(26, 28), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16));
                                                    }
                                                    break;
                                                case "0f":  //控制键值
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        // The first argument is the byte at 24 to 26. The
                                                        // second joins bytes 28-30 and 26-28 in that order,
                                                        // so "34" at 26 and "12" at 28 give "1234", which is
                                                        // 4660.
                                                        listener.onControlKey(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(28, 30) + noticeBean.getValue().substring(26, 28), 16));
                                                    }
                                                    break;
                                                case "0d":  //保存码库上报
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        // The saved-library status is the single byte at
                                                        // characters 24 to 26, read as hex.
                                                        listener.onSaveCodeLibraryReport(noticeBean.getUuid(), Integer.parseInt(noticeBean.getValue().substring(24, 26), 16));
                                                    }
                                                    break;
                                                case "10":  //学习上报
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        // Same layout as the control-key case, plus a
                                                        // one-byte value at characters 30 to 32.
                                                        listener.onStudyReport(noticeBean.getUuid(),
                                                                Integer.parseInt(noticeBean.getValue().substring(24, 26), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(28, 30) + noticeBean.getValue().substring(26, 28), 16),
                                                                Integer.parseInt(noticeBean.getValue().substring(30, 32), 16));
                                                    }
                                                    break;
                                            }
                                            //码组查询
                                            if (noticeBean.getValue().length() == 44) {
                                                Log.e("DeviceApiRequest", "run: 码组查询的上报值" + noticeBean.getValue());
                                                // Checked only for 44-character values; the code
                                                // block is the 14 characters right after the first
                                                // "8400".
                                                if (noticeBean.getValue().contains("8400")) {
                                                    for (OnIRepeaterListener listener : mOnIRepeaterListener) {
                                                        listener.onCodeBlock(noticeBean.getUuid(), noticeBean.getValue().substring(noticeBean.getValue().indexOf("8400") + 4, noticeBean.getValue().indexOf("8400") + 18));
                                                        Log.e("DeviceApiRequest", "run: 码组查询的上报值=========" + noticeBean.getValue().substring(noticeBean.getValue().indexOf("8400"), noticeBean.getValue().indexOf("8400") + 18));
                                                    }
                                                }
                                            }
                                        } else if ((noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1) || (noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3)) {
                                            // AC ids 0x0320 in zone 1 and 0x0340 in zone 3 report
                                            // through onDeviceSize with just this bean.
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) listener).onDeviceSize(noticeBean);
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000A) {  //晾衣架照明状态
                                        // Drying-rack reports go only to switch listeners
                                        // implementing OnDryingRackListener, with the value read
                                        // as hex; the next six cid and aid pairs follow the same
                                        // pattern, each to its own listener method.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).lightingStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000B) {  //消毒状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).disinfectionStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000C) {  //消毒剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).disinfectionStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x000D) {  //工作状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).workStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0002) {  //烘干状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).dryingStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0003) {  //风干状态
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).airDriedStatusNotification(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0004) {  //烘干剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).dryingStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0x0005) {  //风干剩余时间
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnDryingRackListener) {
                                                ((OnDryingRackListener) listener).airDriedStateRemainingTime(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0) {  //空调室内温度
                                        // AC room temperature, setpoint and mode all hand over the
                                        // whole bean list rather than this bean, once per bean in
                                        // the message.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onLocalTemperature(noticeBeanList);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x0011) {  //空调设定温度
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onTemp(noticeBeanList);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0201 && noticeBean.getAid() == 0x001C) {  //空调模式
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onMode(noticeBeanList);
                                            }
                                        }
                                    } else if ((noticeBean.getCid() == 0x0201 || noticeBean.getCid() == 0x0202 || noticeBean.getCid() == 0x0006) && noticeBean.getAid() == 0x400B) {
                                        // Aid 0x400B under cid 0x0201, 0x0202 or 0x0006 goes to
                                        // onIndex with just this bean.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onIndex(noticeBean);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0202 && noticeBean.getAid() == 0) {  //风速
                                        // Fan speed counts only for the listed ids and zones. A
                                        // fresh-air listener gets the value read as hex, an AC
                                        // listener the whole list; the else-if means a listener
                                        // implementing both gets only the fresh-air call.
                                        if ((noticeBean.getDeviceid() == 0x0320) && (noticeBean.getZonetype() == 1 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0340) && (noticeBean.getZonetype() == 3 || noticeBean.getZonetype() == 0xFF)
                                                || (noticeBean.getDeviceid() == 0x0301) && (noticeBean.getZonetype() == 1)
                                                || (noticeBean.getDeviceid() == 0x0303) && (noticeBean.getZonetype() == 1)) {
                                            for (OnSwitchListener onSwitchListener : switchListListener) {
                                                if (onSwitchListener instanceof OnFreshAirPanelSwitchListener) {
                                                    ((OnFreshAirPanelSwitchListener) onSwitchListener).OnSpeed(noticeBean, Integer.parseInt(noticeBean.getValue(), 16));
                                                } else if (onSwitchListener instanceof OnCentralAirConditionerListener) {
                                                    ((OnCentralAirConditionerListener) onSwitchListener).onSpeed(noticeBeanList);
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0008 && noticeBean.getAid() == 0) {  //窗帘电机开合度
                                        // Only ids 0x0202 and 0x0200 pass; the level is the whole
                                        // value read as hex, so "32" gives 50.
                                        if (noticeBean.getDeviceid() != 0x0202 && noticeBean.getDeviceid() != 0x0200) {
                                            continue;
                                        }
                                        for (int i = 0; i < mOnCurtainMotorListenerList.size(); i++) {
                                            mOnCurtainMotorListenerList.get(i).onCurtainMotorSwitchLevel(noticeBean.getUuid(), Integer.parseInt(noticeBean.getValue(), 16));
                                        }
                                    } else if (noticeBean.getCid() == 0xF0F0 && noticeBean.getAid() == 0xF0F0) { //设备联动状态
                                        // Linkage triggers go to device listeners with the bean
                                        // unchanged, whatever the device id.
                                        Log.e("DeviceApiRequest", "noticeBean....onTrigger: " + devListListener.size() + "..." + devListListener + "..." + noticeBean.toString());
                                        for (OnDevListener listener : devListListener) {
                                            Log.e("DeviceApiRequest", "noticeBean....onTrigger: " + noticeBean.toString());
                                            listener.onTrigger(noticeBean);
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0) {
                                        // Zone 0x0102 of id 0x53 selects the water meter; zone 0
                                        // of id 0x53 and zone 1 of id 0x51 select the electric
                                        // meter.
                                        if (noticeBean.getDeviceid() == 0x53 && noticeBean.getZonetype() == 0x0102) {  //水表
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnWaterMeterDevListener) {
                                                    //按字节倒序（小端）
                                                    String hexValue = "";
                                                    // Rebuilds the value with its bytes reversed: "1027"
                                                    // becomes "2710", which is 10000, and dividing by
                                                    // 100.0 then casting to int gives 100. Any odd
                                                    // trailing character is dropped.
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnWaterMeterDevListener) listener).onWaterResult(noticeBean, (int) (Long.parseLong(hexValue, 16) / 100.0));
                                                }
                                            }
                                        } else if (noticeBean.getDeviceid() == 0x53 && noticeBean.getZonetype() == 0 || noticeBean.getDeviceid() == 0x51 && noticeBean.getZonetype() == 1) {  //电表电量
                                            // Electric totals use the same byte reversal with no
                                            // scaling: "e8030000" becomes "000003e8", which is
                                            // 1000.
                                            for (OnSwitchListener listener : switchListListener) {
                                                if (listener instanceof OnElectricMeterDevListener) {
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    Log.e("DeviceApiRequest", "run: 电表电量上报value..." + hexValue);
                                                    ((OnElectricMeterDevListener) listener).onElectricValue(noticeBean, Long.parseLong(hexValue, 16));
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x050B) {  //功率
                                        // Power uses the same byte reversal and no scaling, so
                                        // "6400" becomes "0064", which is 100.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                ((OnElectricMeterDevListener) listener).onPowerValue(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0400 && noticeBean.getAid() == 0) {  //光照度
                                        if (noticeBean.getDeviceid() == 0x0106 && noticeBean.getZonetype() == 1) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                if (listener instanceof OnLightSensorListener) {
                                                    // Illuminance is the byte-reversed value read as an
                                                    // int, so "1027" gives 10000.
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnLightSensorListener) listener).onIlluminance(noticeBean, Integer.parseInt(hexValue, 16));
                                                }
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0402 && noticeBean.getAid() == 0) {  //温度
                                        // Only ids 0x0302 and 0x0309 report temperature; other ids
                                        // move on to the next bean.
                                        if (noticeBean.getDeviceid() != 0x0302 && noticeBean.getDeviceid() != 0x0309) {
                                            continue;
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            if (listener != null) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "mOnSensorListListener: " + Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                                // Byte-reversed hex over 100, rounded to two
                                                // decimals: "c409" becomes "09c4", which is 2500,
                                                // then "25.00", then 25.0f. The log line above
                                                // computes the same value separately.
                                                listener.onTemp(noticeBean, Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0405 && noticeBean.getAid() == 0) {  //湿度 / 光照度
                                        // Id 0x0106 in zone 1 treats this cid as illuminance, and
                                        // the break leaves the switch so no humidity is reported
                                        // for it.
                                        if (noticeBean.getDeviceid() == 0x0106 && noticeBean.getZonetype() == 1) {
                                            for (OnSensorListener listener : mOnSensorListListener) {
                                                if (listener instanceof OnLightSensorListener) {
                                                    String hexValue = "";
                                                    for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                        hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                    }
                                                    ((OnLightSensorListener) listener).onIlluminance(noticeBean, Integer.parseInt(hexValue, 16));
                                                }
                                            }
                                            break;
                                        }
                                        if (noticeBean.getDeviceid() != 0x0302 && noticeBean.getDeviceid() != 0x0309) {
                                            continue;
                                        }
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            if (listener != null) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                // Humidity uses the same reversal and scaling as
                                                // temperature: "a00f" becomes "0fa0", 4000, then
                                                // 40.0f.
                                                listener.onHumidity(noticeBean, Float.parseFloat(df.format(Integer.parseInt(hexValue, 16) / 100.0)));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0415) {  //PM2.5 / PM1.0 / PM10 (aid 0 / 1 / 2): the sensor screens read the raw data
                                        // Any aid under cid 0x0415 raises onAlarmStatusChanged;
                                        // only time and push text are set on the status object,
                                        // and the bean carries the reading.
                                        for (OnSensorListener listener : mOnSensorListListener) {
                                            if (listener != null) {
                                                listener.onAlarmStatusChanged(noticeBean, new DeviceAlarmStatus()
                                                        .setUptime(noticeBean.getUptime())
                                                        .setPushstring(noticeBean.getPushstring()));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0 && noticeBean.getAid() == 0x400E) {  //防冻状态
                                        // Antifreeze status goes to AC listeners with just this
                                        // bean.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnCentralAirConditionerListener) {
                                                ((OnCentralAirConditionerListener) listener).onAntifreezeStatus(noticeBean);
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0x0301) {  //电量乘数
                                        // Energy and power multipliers and divisors are each
                                        // passed as the raw byte-reversed long, so "0a00" gives
                                        // 10; listeners receive them in calls separate from the
                                        // totals.
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 电量乘数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onElectricMultiplier(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0702 && noticeBean.getAid() == 0x0302) {  //电量除数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 电量率除数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onElectricDivisor(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x0604) {  //功率乘数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 功率乘数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onPowerMultiplier(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    } else if (noticeBean.getCid() == 0x0B04 && noticeBean.getAid() == 0x0605) {  //功率除数
                                        for (OnSwitchListener listener : switchListListener) {
                                            if (listener instanceof OnElectricMeterDevListener) {
                                                String hexValue = "";
                                                for (int i = 0; i < noticeBean.getValue().length() / 2; i++) {
                                                    hexValue = noticeBean.getValue().substring(i * 2, i * 2 + 2) + hexValue;
                                                }
                                                Log.e("DeviceApiRequest", "run: 功率除数上报value..." + hexValue);
                                                ((OnElectricMeterDevListener) listener).onPowerDivisor(noticeBean, Long.parseLong(hexValue, 16));
                                            }
                                        }
                                    }
                                    break;
                            }
                        }

                    }
                    // Runs for code 14 whenever upGradeMessages is present, separately from the
                    // record loop above; only the first entry is reported.
                    if (noticeResponse != null && noticeResponse.getUpGradeMessages() != null && (noticeResponse.getCode() == 14)) {  //网关升级信息
                        Log.e("DeviceApiRequest", "run: " + noticeResponse.getUpGradeMessages().size());
                        Log.e("DeviceApiRequest", "run: 网关升级上报");
                        for (OnUpdateGatewayListener onUpdateGatewayListener : mOnUpdateGatewayListenerList) {
                            onUpdateGatewayListener.onUpdateProgress(noticeResponse.getUpGradeMessages().get(0).getBindid(), noticeResponse.getUpGradeMessages().get(0).getUpgradeType(), noticeResponse.getUpGradeMessages().get(0).getUpgradeFeedback());
                        }
                    }
                    // Loops over the scenes of the first scene message, but each listener call
                    // passes the whole scene list, so a creation message with three scenes calls
                    // each listener three times with the same list.
                    if (noticeResponse != null && noticeResponse.getSceneMessages() != null) {  //场景信息

                        for (SceneBean sceneBean : noticeResponse.getSceneMessages().get(0).getScenes()) {
                            switch (noticeResponse.getCode()) {
                                case 21:// 添加场景
                                    // A creation notice answers the pending setscenes step and
                                    // logs record "6031", using the first bound gateway of the
                                    // current home and the scene's name.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6031").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setDevicetype("0")
                                                        .setName(sceneBean.getSceneName()).setUuid("0")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建场景"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                        onSceneListener.onCreateOrUpdateScene(noticeResponse.getSceneMessages().get(0).getScenes());
                                    }
                                    break;
                                case 22: //删除场景或场景成员
                                    for (OnSceneListener listener : mOnSceneListenerList) {
                                        // The pending callback is answered inside this listener
                                        // loop, so with no scene listener registered it is left to
                                        // the 10-second timeout, which reports 209.
                                        if (sceneBean.getSceneMembers() != null) {
                                            if (mOnDeviceResultCallback != null) {
                                                mHandler.removeCallbacks(runnableCallback);
                                                mOnDeviceResultCallback.onSuccess("success");
                                                mOnDeviceResultCallback = null;
                                            }
                                            // A first member uid of "16777215" marks a whole-scene
                                            // deletion and is logged as "6051"; any other uid is a
                                            // member deletion. A scene without members reaches
                                            // neither listener call.
                                            if (sceneBean.getSceneMembers().get(0).getDeviceuid().equals("16777215")) {//删除场景
                                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                                    if (appType == 1) {
                                                        List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                        deviceOperationList.add(new DeviceOperation().setAction("6051").
                                                                setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                                .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                        setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                                .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                                .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                                .setName(sceneBean.getSceneName())
                                                                .setUptime("" + System.currentTimeMillis() / 1000)
                                                                .setUpload(false)
                                                                .setExpand("删除场景"));
                                                        FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                                    }
                                                }
                                                listener.onDeleteScene(noticeResponse.getSceneMessages().get(0).getScenes());
                                            } else {  //删除场景成员
                                                listener.onDeleteSceneMember(noticeResponse.getSceneMessages().get(0).getScenes());
                                            }
                                        }
                                    }
                                    break;
                                case 23: // 更新场景信息
                                    // A rename answers the pending updateSceneName and logs "606"
                                    // with the scene's name.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("606").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(sceneBean.getSceneName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改场景名字"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                        onSceneListener.onUpdateSceneName(noticeResponse.getSceneMessages().get(0).getScenes());
                                    }
                                    break;
                            }
                        }
                    }
                    // Tasks use the first task message only; the switch runs once per task and
                    // each listener call passes that message's whole list.
                    if (noticeResponse != null && noticeResponse.getTaskMessages() != null) {  //任务信息

                        for (TaskBean taskBean : noticeResponse.getTaskMessages().get(0).getTasks()) {
                            switch (noticeResponse.getCode()) {
                                case 26: //删除任务
                                    // A deletion answers the pending deleteTask and logs "618"
                                    // with the task's name.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("618").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("删除任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTaskListener onTaskListener : mOnTaskListener) {
                                        onTaskListener.onDeleteTask(noticeResponse.getTaskMessages().get(0).getTasks());
                                    }
                                    break;
                                case 25: //创建或修改任务
                                    // mPendingEdit holds whatever addTaskWithSensor,
                                    // addTimerTaskWithScene, addTimerTaskWithDevice or
                                    // updateTimerTaskWithDevice last set; nothing here resets it.
                                    if (mOnDeviceResultCallback != null && !mPendingEdit) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6151").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // Only one of the two blocks runs: a pending edit is logged
                                    // as "6152", a pending creation as "6151".
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6152").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(taskBean.getTaskName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTaskListener onTaskListener : mOnTaskListener) {
                                        onTaskListener.onAddTask(noticeResponse.getTaskMessages().get(0).getTasks());
                                    }

                                    break;
                            }
                        }
                    }

                    // Timer messages loop over every entry, and listeners get the whole
                    // getTimerMessages() list on each pass.
                    if (noticeResponse != null && noticeResponse.getTimerMessages() != null) {  //定时任务信息
                        for (TimerTaskBean timerTaskBean : noticeResponse.getTimerMessages()) {
                            switch (noticeResponse.getCode()) {
                                case 30: //删除定时任务
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        // A first timer task id of 0 in the first timer message is
                                        // reported as error "0"; otherwise the caller gets
                                        // "success" and record "623" is written. The pending
                                        // callback is cleared in both cases.
                                        if (noticeResponse.getTimerMessages().get(0).getTimertasks().get(0).getTaskID() == 0) {
                                            mOnDeviceResultCallback.onError(String.valueOf(0), "请求执行失败");
                                        } else {
                                            mOnDeviceResultCallback.onSuccess("success");
                                            if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                                if (appType == 1) {
                                                    List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                    deviceOperationList.add(new DeviceOperation().setAction("623").
                                                            setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                    setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                            .setName("定时")
                                                            .setUptime("" + System.currentTimeMillis() / 1000)
                                                            .setUpload(false)
                                                            .setExpand("删除定时任务"));
                                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                                }
                                            }
                                        }
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnTimerTaskListener onTimerTaskListener : mOnTimerTaskListener) {
                                        onTimerTaskListener.onDeleteTask(noticeResponse.getTimerMessages());
                                    }
                                    break;
                                case 29: //创建或更新定时任务
                                    // A creation, with mPendingEdit false, is answered here and
                                    // logs "620"; clearing the callback keeps the edit block below
                                    // from running for it.
                                    if (mOnDeviceResultCallback != null && !mPendingEdit) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("620").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName("定时")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建定时任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    // This runs for a pending edit, which the block above leaves,
                                    // so an update is logged as "624" and a creation as "620".
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("624").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName("定时")
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("更新定时任务"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnTimerTaskListener onTimerTaskListener : mOnTimerTaskListener) {
                                        onTimerTaskListener.onAddTimerTask(noticeResponse.getTimerMessages());
                                    }

                                    break;
                            }
                        }
                    }

                    // Groups use the first group message; the switch runs once per group and
                    // listener calls carry that message's whole list.
                    if (noticeResponse != null && noticeResponse.getGroupMessages() != null) {  //群组信息
                        for (GroupBean groupBean : noticeResponse.getGroupMessages().get(0).getGroups()) {
                            switch (noticeResponse.getCode()) {
                                case 17:
                                    // Answers a pending SetGroups step from addGroupsOrGroupMember
                                    // and logs "6081" with the first group's name.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("6081").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(noticeResponse.getGroupMessages().get(0).getGroups().get(0).getGroupName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("创建组"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                        onGroupListener.onAddGroup(noticeResponse.getGroupMessages().get(0).getGroups());
                                    }
                                    break;
                                case 18:
                                    // Answered before the listener loop, so a pending DeleteGroups
                                    // step completes even with no group listener registered.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {

                                        // Member deletion when members are present and the first
                                        // member's uid is not "16777215"; with no members, or with
                                        // that uid, the whole group is reported as deleted.
                                        if (groupBean.getGroupMembers() != null && (groupBean.getGroupMembers() == null || !groupBean.getGroupMembers().get(0).getDeviceuid().equals("16777215"))) {
                                            onGroupListener.onDeleteGroupMember(noticeResponse.getGroupMessages().get(0).getGroups());
                                        } else {
                                            onGroupListener.onDeleteGroup(noticeResponse.getGroupMessages().get(0).getGroups());
                                        }
                                    }
                                    break;
                                case 19:
                                    // A rename answers the pending updateGroupName and logs "611"
                                    // with the first group's name.
                                    if (mOnDeviceResultCallback != null) {
                                        mHandler.removeCallbacks(runnableCallback);
                                        mOnDeviceResultCallback.onSuccess("success");
                                        mOnDeviceResultCallback = null;
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                                deviceOperationList.add(new DeviceOperation().setAction("611").
                                                        setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                                setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(noticeResponse.getGroupMessages().get(0).getGroups().get(0).getGroupName())
                                                        .setUptime("" + System.currentTimeMillis() / 1000)
                                                        .setUpload(false)
                                                        .setExpand("修改组名称"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                            }
                                        }
                                    }
                                    for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                        onGroupListener.onUpdateGroupName(noticeResponse.getGroupMessages().get(0).getGroups());
                                    }
                                    break;
                            }
                        }
                    }

                    // The gateway section switches on the message code once, not per gateway; only
                    // the first gateway entry is passed on.
                    if (noticeResponse != null && noticeResponse.getGateway() != null) {  //网关状态
                        switch (noticeResponse.getCode()) {
                            case 15:
                                for (OnDevListener devListener : devListListener) {
                                    devListener.onGatewayStatus(noticeResponse.getGateway().get(0));
                                }
                                // A pending getRealTimeGatewayStatus is answered with the first
                                // gateway's online value. The cached gateway data is refreshed
                                // first, but only when a cache already exists.
                                if (mOnRealTimeGatewayStatusCallback != null) {
                                    if (TalvaTorDevice.getInstance().getGatewayData() != null) {
                                        GatewayResponse gatewayResponse1 = TalvaTorDevice.getInstance().getGatewayData();
                                        gatewayResponse1.setGateway(noticeResponse.getGateway());
                                        TalvaTorDevice.getInstance().saveGatewayData(gatewayResponse1);
                                    }
                                    mHandler.removeCallbacks(myRealTimeGatewayStatusRunnable);
                                    mOnRealTimeGatewayStatusCallback.onSuccess(noticeResponse.getGateway().get(0).getOnline() + "");
                                    mOnRealTimeGatewayStatusCallback = null;
                                }
                                break;
                            // Code 32 is a status report only: listeners hear it and no pending
                            // callback is touched.
                            case 32:
                                for (OnDevListener devListener : devListListener) {
                                    devListener.onGatewayStatus(noticeResponse.getGateway().get(0));
                                }
                                break;
                        }
                    }

                    // The defence section needs code 33; denfenses carried under other codes are
                    // ignored.
                    if (noticeResponse != null && noticeResponse.getDenfenses() != null && noticeResponse.getCode() == 33) {  //防区上报
                        // setDefenseStatus's callback already received "success" from the HTTP
                        // reply, so here it is only cleared. The record action appends the status
                        // to "626", so status 1 gives "6261".
                        if (mOnDeviceResultCallback != null) {
                            mOnDeviceResultCallback = null;
                            if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                if (appType == 1) {
                                    List<DeviceOperation> deviceOperationList = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperationList.add(new DeviceOperation().setAction("626" + noticeResponse.getDenfenses().get(0).getDefensestatus()).
                                            setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername()).
                                                    setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName("防区")
                                            .setUptime("" + System.currentTimeMillis() / 1000)
                                            .setUpload(false)
                                            .setExpand("防区"));
                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperationList);
                                }
                            }
                        }
                        // Listeners get the id and status of the first defence entry only.
                        for (OnDefenceListener defenceListener : mOnDefenceListenerList) {
                            defenceListener.onDefenseStatus(noticeResponse.getDenfenses().get(0).getId(), noticeResponse.getDenfenses().get(0).getDefensestatus());
                        }
                    }

                } catch (Exception e) {
                    // Any exception, from a null field, a short value or an unparsable number,
                    // ends here; later sections of the same message are skipped and no pending
                    // callback is told, leaving it to its timeout.
                    Log.e("DeviceApiRequest", "disposeNoticeData_error: " + e.getMessage());
                }
            }
        });
    }


    /**
     * Sends one POST and routes its reply. A null callback sends nothing at all. classOfT decides
     * how disposeResultCode parses the reply and which callback cast it uses, so it must match the
     * callback type the caller passes.
     */
    public void startRequest(final OnBaseCallback callback, String url, final DeviceRequestBean deviceRequestBean, final Class classOfT) {
        if (callback == null) {
            return;
        }

        // Removes every backslash-n pair from the JSON text, so escaped newlines inside string
        // values are dropped before sending.
        String device_body = FbCommonUtils.mGson.toJson(deviceRequestBean, DeviceRequestBean.class).replace("\\n", "");
        LogUtils.e("DeviceApiRequest", "device_Body_" + deviceRequestBean.getAct() + ":" + device_body);

        // The content type is given both on the body and as a header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), device_body);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call on OkHttp's threads; both paths below hand their result to the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("DeviceApiRequest", "mOkHttpClient..onFailure: " + e.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout is recognised by the exception text containing the class name,
                        // giving "101"; every other transport failure gives "0" with the generic
                        // failure text.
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
                // The body is read once, here, and its unicode escapes are decoded before any
                // parsing or substring test.
                final String result = JsonUtils.decodeUnicode(response.body().string());
                LogUtils.e("DeviceApiRequest", "device_" + "startRequest" + "...onResponse_" + deviceRequestBean.getAct() + ":..." + result + "...");
                disposeResultCode(callback, result, deviceRequestBean, classOfT);
            }
        });

    }

    /**
     * Fetches url with GET and passes the body to disposeGetResultCode. A null callback sends
     * nothing, and a transport failure reports "0" with the exception's message as text.
     */
    public void startGetRequest(final OnBaseCallback callback, String url, final Class classOfT) {
        if (callback == null) {
            return;
        }

        LogUtils.e("DeviceApiRequest", "device_Body_" + url);
        Request.Builder builder = new Request.Builder();
        Request request = builder.url(url).get().build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("DeviceApiRequest", "onFailure: ");
                callback.onError(String.valueOf(0), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw body goes on without unicode decoding, unlike the POST path.
                String responseString = response.body().string();
                Log.d("DeviceApiRequest", "onResponse: " + responseString);
                disposeGetResultCode(callback, responseString, classOfT);

            }
        });
    }

    /**
     * Downloads url through DownloadUtil under the name "infrared_bin" and relays success,
     * progress and failure on the main thread. callback must be an OnCodeLibraryBinCallback;
     * classOfT is not read.
     */
    public void startDownloadRequest(final OnBaseCallback callback, String url, final Class classOfT) {
        if (callback == null) {
            return;
        }

        LogUtils.e("DeviceApiRequest", "device_Body_" + url);

        DownloadUtil.get().download(url, "infrared_bin", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((OnCodeLibraryBinCallback) callback).onDownloadSuccess("success");
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                // Each progress value is posted separately, so the caller sees them in order on
                // the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((OnCodeLibraryBinCallback) callback).onDownloading(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((OnCodeLibraryBinCallback) callback).onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_DOWNLOAD_FILE_FAILED), "下载bin文件失败");
                    }
                });
            }
        });
    }

    /**
     * Converts a GET body into the callback type chosen by classOfT, on the main thread. Brand and
     * gateway-version bodies are JSON arrays; the model body is passed on as raw text; the
     * test-version body is one object whose version is returned. Any other classOfT gets no
     * callback.
     */
    public void disposeGetResultCode(final OnBaseCallback callback, final String result, final Class classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The brand and both gateway version branches catch parse errors and report "92".
                if (classOfT == BrandBeanResponse.class) {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the element type, which a plain class
                        // argument would lose, so Gson builds BrandBeanResponse elements rather
                        // than maps.
                        Type type = new TypeToken<LinkedList<BrandBeanResponse>>() {
                        }.getType();
                        // An empty body parses to null, and that null is passed to onSuccess as it
                        // is; only the gateway-version branch turns null into an error.
                        LinkedList<BrandBeanResponse> brands = gson.fromJson(result, type);
                        OnCodeLibraryBrandListCallback onCodeLibraryBrandListCallback = (OnCodeLibraryBrandListCallback) callback;
                        onCodeLibraryBrandListCallback.onSuccess(brands);
                    } catch (Exception e) {
                        Log.e("DeviceApiRequest", "fromJson: disposeGetResultCode" + e.getMessage());
                        callback.onError("92", "json类型的数据有误");
                        return;
                    }
                } else if (classOfT == ModelResponse.class) {
                    // Models are not parsed here; the callback receives the body text unchanged.
                    OnCodeLibraryModelListCallback onCodeLibraryModelCallback = (OnCodeLibraryModelListCallback) callback;
                    onCodeLibraryModelCallback.onSuccess(result);
                } else if (classOfT == GatewayVersionResponse.class) {
                    try {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LinkedList<GatewayVersionResponse>>() {}.getType();
                        LinkedList<GatewayVersionResponse> gatewayVersionResponses = gson.fromJson(result, type);
                        // An empty body gives null here and is reported as "92" with the not-JSON
                        // message.
                        if (gatewayVersionResponses == null) {
                            callback.onError("92", "不是json类型的数据");
                            return;
                        }
                        OnGetGatewayVersionCallback onGetGatewayVersionCallback = (OnGetGatewayVersionCallback) callback;
                        onGetGatewayVersionCallback.onSuccess(gatewayVersionResponses);
                    } catch (Exception e) {
                        Log.e("DeviceApiRequest", "fromJson: disposeGetResultCode" + e.getMessage());
                        callback.onError("92", "json类型的数据有误");
                        return;
                    }
                } else if (classOfT == GatewayTestVersionResponse.class) {
                    try {
                        Gson gson = new Gson();
                        // The body is one JSON object, not an array, unlike the release-version
                        // query.
                        GatewayTestVersionResponse gatewayTestVersionResponse = gson.fromJson(result,GatewayTestVersionResponse.class);
                        OnGetGatewayTestVersionCallback onGetGatewayTestVersionCallback = (OnGetGatewayTestVersionCallback) callback;
                        // Only the version field reaches the caller. A null parse result, such as
                        // from an empty body, is reported as "92" below.
                        onGetGatewayTestVersionCallback.onSuccess(gatewayTestVersionResponse.getVersion());
                    } catch (Exception e) {
                        Log.e("DeviceApiRequest", "fromJson: disposeGetResultCode" + e.getMessage());
                        callback.onError("92", "json类型的数据有误");
                    }
                }
            }
        });
    }

    /**
     * Decides the outcome of a POST reply on the main thread. Text containing "ErrorMsg" is read
     * as a push reply, text containing "total" as a push status, and anything else as a
     * BaseResponse subtype whose code chooses success or an error. For code 1, the parsed type and
     * then the act decide between answering now and arming a timeout for a pushed notice. Any
     * exception gives "91".
     */
    public void disposeResultCode(final OnBaseCallback callback, final String content, final DeviceRequestBean
            deviceRequestBean, final Class classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("DeviceApiRequest", "disposeResultCode: "+deviceRequestBean.getAct());
                    BaseResponse response;
                    // A substring test on the raw text, so any reply mentioning "ErrorMsg" takes
                    // this path whatever classOfT is, and the cast below then needs a
                    // BasePushResponse type.
                    if (content.contains("ErrorMsg")) {
                        BasePushResponse respond = (BasePushResponse) FbCommonUtils.mGson.fromJson(content, (Type) classOfT);
                        if (respond == null) {
                            callback.onError(String.valueOf(92), "不是json类型的数据");
                            return;
                        }
                        // Only "Success" counts; any other message becomes error "100" with that
                        // text. When ErrorMsg is missing after parsing, neither callback runs.
                        if (respond.getErrorMsg() != null) {
                            if (respond.getErrorMsg().equals("Success")) {
                                ((OnDeviceResultCallback) callback).onSuccess("success");
                            } else {
                                callback.onError(String.valueOf(100), respond.getErrorMsg());
                            }
                        }
                    } else if (content.contains("total")) {
                        // Reached only when the text has no "ErrorMsg" but contains "total"; a
                        // parse error or a null result gives "92".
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
                            // A parse error gives "92"; a classOfT that is not a BaseResponse
                            // throws ClassCastException into the outer "91" path.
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
                        // The code field chooses the outcome; a code matching none of these cases
                        // produces no callback at all.
                        switch (response.getCode()) {
                            case 1:
                                // A GatewayResponse reply either answers getGatewayType with the
                                // first gateway's model, or is cached through TalvaTorDevice
                                // before "success" is sent.
                                if (response instanceof GatewayResponse) {
                                    GatewayResponse gatewayResponse = (GatewayResponse) response;
                                    //获取单台网关信息
                                    if (deviceRequestBean.getCode().equals("292")) {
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
                                    // The online value of dev is returned as text; a missing dev
                                    // throws into the "91" path.
                                    LogUtils.e("DeviceApiRequest", "run: 网关状态" + gatewayStatusResponse.getDev().getOnline());
                                    ((OnDeviceResultCallback) callback).onSuccess(String.valueOf(gatewayStatusResponse.getDev().getOnline()));
                                } else if (response instanceof DeviceListResponse) {
                                    DeviceListResponse res = (DeviceListResponse) response;
                                    List<DeviceBean> deviceList = res.getDev();
                                    // Only entries with device id 2 get a computed zone type; the
                                    // rest keep what the server sent.
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        // zonetype is derived from how often the device's IEEE occurs in the raw content
                                        if (deviceList.get(i).getDeviceid() == 2) {
                                            // If the IEEE text occurs four times in the body,
                                            // split gives five pieces and (5 - 1) / 2 = 2. split
                                            // reads the IEEE as a regular expression and drops
                                            // trailing empty pieces, so an occurrence at the very
                                            // end of the body is not counted.
                                            deviceList.get(i).setZonetype((content.split(deviceList.get(i).getIEEE()).length - 1) / 2);

                                        }
                                    }
                                    ((OnDeviceListCallback) callback).onSuccess(deviceList);
                                } else if (response instanceof DeviceStatusResponse) {
                                    DeviceStatusResponse res = (DeviceStatusResponse) response;
                                    ((OnDeviceStatusCallback) callback).onSuccess(res.getDev());
                                } else if (response instanceof UpdateDeviceNameResponse) {
                                    // Only arms the 10-second MyRunnable; the caller's success
                                    // comes from the code-12 notice, which removes this runnable.
                                    runnableCallback = new MyRunnable();
                                    mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                } else if (response instanceof DoorLockDeviceResponse) {
                                    DoorLockDeviceResponse doorLockDeviceResponse = (DoorLockDeviceResponse) response;
                                    // Only the value of the first dev entry reaches the caller.
                                    String electricity = doorLockDeviceResponse.getDev().get(0).getValue();
                                    ((OnDeviceResultCallback) callback).onSuccess(electricity);
                                } else if (response instanceof IRepeaterVerResponse) {//获取红外转发器的版本号
                                    // Arms the timeout; the version itself is delivered by the 0a
                                    // infrared notice.
                                    runnableCallback = new MyRunnable();
                                    mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                } else if (response instanceof GroupResponse) {
                                    GroupResponse res = (GroupResponse) response;
                                    ((OnGroupCallback) callback).onSuccess(res.getGroups());
                                } else if (response instanceof SceneResponse) {
                                    SceneResponse res = (SceneResponse) response;
                                    // Reverses the parsed list in place before handing it over, so
                                    // callers get the scenes in the opposite of the server's
                                    // order; a null list throws into "91".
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
                                    // Unpacks the thermostat state into nine arguments in a fixed
                                    // order; getDevstate() and getState() must be non-null or the
                                    // reply ends in "91".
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
                                    // Only the standardBattery field of the state reaches the
                                    // caller.
                                    StandardBatteryResponse res = (StandardBatteryResponse) response;
                                    ((OnStandardBatteryCallback) callback).onSuccess(res.getDevstate().getState().getStandardBattery());
                                } else if (response instanceof WxGatewayInfoResponse) {
                                    // Code 1 and code 2 both answer with the code as text plus
                                    // user id and key.
                                    WxGatewayInfoResponse res = (WxGatewayInfoResponse) response;
                                    ((OnWxGatewayCallback) callback).onSuccess("" + res.getCode(), res.getUserID(), res.getUserKey());
                                } else {
                                    // Replies parsed as plain BaseResponse end here, and the act
                                    // chooses: immediate "success", a MyRunnable timeout for acts
                                    // confirmed later by a notice, or the gateway-status timeout.
                                    switch (deviceRequestBean.getAct()) {
                                        // Switch control is answered as soon as the server accepts
                                        // it; no notice is awaited.
                                        case "controlstate"://操作开关
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                            break;
                                        // deletedev, getRSSI, getcentralairconditionstates and the
                                        // three device timer acts all arm the same 10-second
                                        // MyRunnable; a matching notice removes it and answers the
                                        // stored callback.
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
                                        // Gateway reset is answered as soon as the server accepts
                                        // it.
                                        case "resetgateway"://重置网关
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                            break;
                                        // Group writes arm the timeout and wait for a code 17, 18
                                        // or 19 notice.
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
                                        // getRealTimeGatewayStatus sends this act parsed as
                                        // BaseResponse, so it lands here; getGatewayInfo parses as
                                        // GatewayResponse and is handled above instead.
                                        case "getgatewayinfo2"://获取网关在线状态
                                            myRealTimeGatewayStatusRunnable = new MyRealTimeGatewayStatusRunnable();
                                            mHandler.postDelayed(myRealTimeGatewayStatusRunnable, delayMillis * 1000);
                                            break;
                                        // Scene writes arm the timeout and wait for a code 21, 22
                                        // or 23 notice.
                                        case "setscenes"://设置场景
                                            if (mOnDeviceResultCallback != null) {
                                                runnableCallback = new MyRunnable();
                                            } else {
                                                runnableCallback = new MyRunnable();
                                            }
                                            mHandler.postDelayed(runnableCallback, delayMillis * 1000);
                                            break;
                                        // Scene timer and device task writes arm the same
                                        // 10-second timeout and wait for a pushed notice.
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
                                        // Waits 8,000 ms instead of the usual 10,000, then reports
                                        // 209 unless a code-40 notice for the saved uid answered
                                        // first.
                                        case "getlinkingrecords"://获取联动记录，超时为8秒
                                            runnableCallback = new MyRunnable();
                                            mHandler.postDelayed(runnableCallback, 8000L);
                                            break;
                                        // Acts not listed, such as lockopen, triggerscene or
                                        // SetDefensestatus, are answered at once. The callback
                                        // must be an OnDeviceResultCallback, or the cast fails
                                        // into the "91" path.
                                        default:
                                            ((OnDeviceResultCallback) callback).onSuccess("success");
                                    }
                                }
                                break;
                            // Code 0 always gives the generic failure text.
                            case 0:
                                callback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                                break;
                            // Code 2 is always read as a WxGatewayInfoResponse; any other parsed
                            // type throws into the "91" path.
                            case 2:
                                WxGatewayInfoResponse res = (WxGatewayInfoResponse) response;
                                ((OnWxGatewayCallback) callback).onSuccess("" + res.getCode(), res.getUserID(), res.getUserKey());
                                break;
                            case DeviceResultCode.DEVICE_RESULT_GATEWAY_CONNECTION_FAILED://网关连接失败
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_GATEWAY_CONNECTION_FAILED), "网关连接失败");
                                break;
                            case DeviceResultCode.DEVICE_RESULT_KEY_DOES_NOT_EXIST://key不存在
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_KEY_DOES_NOT_EXIST), "key不存在");
                                break;
                            case DeviceResultCode.DEVICE_RESULT_GATEWAY_DOES_NOT_EXIST://网关不存在
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_GATEWAY_DOES_NOT_EXIST), "网关不存在");
                                break;
                            // Code 100 passes the server's status text on as the message.
                            case 100://服务器响应错误
                                callback.onError(String.valueOf(100), response.getStatus());
                                break;
                            case 104://网关没有数据
                                // For a device-list request, "no data" becomes an empty list
                                // instead of an error.
                                if (callback instanceof OnDeviceListCallback) {
                                    ((OnDeviceListCallback) callback).onSuccess(new ArrayList<DeviceBean>());
                                } else {
                                    switch (deviceRequestBean.getAct()) {
                                        // Local gateway data is removed only for getgatewayinfo2;
                                        // every request that is not a device-list request still
                                        // gets error "104".
                                        case "getgatewayinfo2"://获取网关信息
                                            // 网关没有数据了，把本地的网关删除
                                            TalvaTorSdk.getDeviceInstance().removeGatewayData();
                                            break;
                                    }
                                    callback.onError(String.valueOf(104), "get gateway no datas");
                                }
                                break;
                            case DeviceResultCode.DEVICE_RESULT_DEVICE_IS_NOT_ONLINE://设备离线
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_DEVICE_IS_NOT_ONLINE), "设备不在线");
                                break;
                            case DeviceResultCode.DEVICE_RESULT_NON_HTTPS_REQUEST:// 非https请求
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_NON_HTTPS_REQUEST), "非https请求");
                                break;
                            case DeviceResultCode.DEVICE_RESULT_DOOR_LOCK_REMOTE_UNLOCKING_IS_NOT_ACTIVATED:// 门锁远程开锁未激活
                                callback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_DOOR_LOCK_REMOTE_UNLOCKING_IS_NOT_ACTIVATED), "门锁远程开锁未激活");
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handling above, including a wrong callback cast or a
                    // missing field, becomes "91".
                    Log.e("DeviceApiRequest", "disposeResultCode...catch: " + e.toString());
                    callback.onError("91", "数据错误");
                }
            }
        });
    }

    @Override
    public void registerGatewayListener(OnUpdateGatewayListener listener) {
        // ArrayList keeps duplicates, so registering the same listener twice makes it hear each
        // update twice; remove takes out only one occurrence.
        mOnUpdateGatewayListenerList.add(listener);
    }

    @Override
    public void unRegisterGatewayListener(OnUpdateGatewayListener listener) {
        mOnUpdateGatewayListenerList.remove(listener);
    }

    @Override
    public void registerListener(OnServerListener listener) {
        // Server listeners hear 0 when a connection starts and 1 when it opens.
        mOnServerListenerListenerList.add(listener);
    }

    @Override
    public void unRegisterListener(OnServerListener listener) {
        mOnServerListenerListenerList.remove(listener);
    }

    @Override
    public void registerDevListener(OnDevListener listener) {
        // The list is static, so a listener added here hears notices received by any instance's
        // socket.
        devListListener.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnDevListener listener) {
        devListListener.remove(listener);
    }

    @Override
    public void setGatewayParam(GatewayParam gatewayParam) {
        // Stored before connecting, since the reconnect in onFailure reads mGatewayParam again
        // later.
        this.mGatewayParam = gatewayParam;
        // With no param or no bind id the socket logs in with defaultGatewayParam.
        if (mGatewayParam == null || mGatewayParam.getBindid() == null) {
            startWebSocket(defaultGatewayParam);
        } else {
            // One model string routes the param to TalvaTorDevice2 and leaves this class's socket
            // as it is; any other model closes TalvaTorDevice2 and restarts the socket here.
            if ("FGC80MT".equals(mGatewayParam.getModel())) {
                TalvaTorDevice2.getInstance().setGatewayParam(mGatewayParam);
            } else {
                TalvaTorDevice2.getInstance().close();
                startWebSocket(mGatewayParam);
            }
        }
    }

    @Override
    public void close() {
        // Close code 1000 is the normal-closure status; a normal close is reported through
        // onClosing and onClosed, which only log. The heartbeat timer keeps running but skips
        // sending while mWebSocket is null.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
    }

    @Override
    public void setAppType(int appType) {
        // Read at each later login message and operation record; changing it does not reconnect.
        this.appType = appType;
    }

    @Override
    public void getWxGatewayInfo(String productId, OnWxGatewayCallback mOnWxGatewayCallback) {
        // The code hashes currentTimeMillis() / 100000 joined as text with productId, so it
        // changes every 100 seconds: at 250,000 ms the hashed text is "2" followed by the id.
        // Fixed access fields are sent here instead of mGatewayParam.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The code is an MD5 of the current time bucket and the product id
        deviceRequestBean
                .setAct("wxcameraapplication")
                .setCode(MD5Utils.encrypt(System.currentTimeMillis() / 100000 + productId))
                .setAccessID("YOUR_WX_ACCESS_ID")
                .setKey("YOUR_WX_KEY")
                .setVer("1.0")
                .setProductid(productId);
        // WxGatewayInfoResponse makes both code 1 and code 2 replies reach OnWxGatewayCallback
        // with code, user id and key.
        startRequest(mOnWxGatewayCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_WX, deviceRequestBean, WxGatewayInfoResponse.class);
    }

    @Override
    public void getGatewayInfo(OnDeviceResultCallback mOnDeviceResultCallback) {
        // Parsed as GatewayResponse, so a code-1 reply is cached through saveGatewayData before
        // "success", while code 104 removes the local gateway data instead.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void getGatewayInfo(GatewayParam gatewayParam, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Uses the given param instead of mGatewayParam; it must be non-null since its getters are
        // called directly.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217)
                .setAccessID(gatewayParam.getAccessId()).setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid()).setBindstr(gatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void getGatewayStatus(OnDeviceResultCallback mOnDeviceResultCallback) {
        // Goes to the manage endpoint; the answer is the gateway's online value as text.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewaystate")
                .setCode(224);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, GatewayStatusResponse.class);
    }

    @Override
    public void getGatewayType(GatewayParam gatewayParam, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // Code 292 is the one disposeResultCode checks to return the first gateway's model instead
        // of caching the reply.
        deviceRequestBean
                .setAct("getbindfid")
                .setCode(292)
                .setAccessID(gatewayParam.getAccessId())
                .setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid())
                .setBindstr(gatewayParam.getBindstr());
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void setGatewayType(GatewayParam gatewayParam, String type, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The type argument is sent as model, with snid fixed at "0".
        deviceRequestBean
                .setAct("setbindfid")
                .setCode(293)
                .setAccessID(gatewayParam.getAccessId())
                .setKey(gatewayParam.getKey())
                .setBindid(gatewayParam.getBindid())
                .setBindstr(gatewayParam.getBindstr())
                .setModel(type)
                .setSnid("0");
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, GatewayResponse.class);
    }

    @Override
    public void getRealTimeGatewayStatus(OnDeviceResultCallback mOnRealTimeGatewayStatusCallback) {
        // Stored before sending so the code-15 notice can answer it. BaseResponse sends a code-1
        // reply to the act switch, which arms MyRealTimeGatewayStatusRunnable for 10 seconds.
        this.mOnRealTimeGatewayStatusCallback = mOnRealTimeGatewayStatusCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getgatewayinfo2")
                .setCode(217);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnRealTimeGatewayStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateGatewayOrDevice(int type, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Type 6 adds a fixed upgrade type and URL; any other type sends only act and code, and
        // type itself is never sent.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("upgrade")
                .setCode(232);
        if(type==6){
            deviceRequestBean
                    .setUpgrade_type("FGD87T0")
                    .setUpgrade_url("http://firmware.example/app/gd259.bin");
        }
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateGatewayName(String name, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Goes to the manage endpoint, not control.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("altergatewayname")
                .setCode(218).setBindname(name);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void resetGateway(GatewayResetType type, OnDeviceResultCallback mOnDeviceResultCallback) {
        // The reset type comes from the enum; a code-1 reply is answered at once through the
        // resetgateway act.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("resetgateway")
                .setCode(219)
                .setType(type.getType());
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addDevice(OnDeviceResultCallback mOnDeviceResultCallback) {
        // Sends time 6 with the add command; the reply takes the default branch and is answered at
        // once.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("adddevs")
                .setCode(200).setTime(6);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addDeviceWithIEEE(List<String> ieeeList, OnDeviceResultCallback mOnDeviceResultCallback) {
        // A null list sends an empty devs array; each IEEE string becomes the value of one
        // DeviceInfo.
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        if (ieeeList != null) {
            for (int i = 0; i < ieeeList.size(); i++) {
                deviceInfoList.add(new DeviceInfo().setValue(ieeeList.get(i)));
            }
        }
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("AddDeviceWithIEEE")
                .setCode(237).setDevs(deviceInfoList);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void stopAddDevice(OnDeviceResultCallback mOnDeviceResultCallback) {
        // Same act and code as addDeviceWithIEEE; addtime 0 and the missing devs are what tell
        // them apart.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("AddDeviceWithIEEE")
                .setCode(237).setAddtime(0);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void getDeviceList(OnDeviceListCallback mOnDeviceListCallback) {
        // Option 0 is sent. Code 104 from this request gives an empty list rather than an error.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("getdevrefresh")
                .setCode(203).setOption(0);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceListCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, DeviceListResponse.class);
    }

    @Override
    public void deleteDevices(List<DeviceInfo> deviceInfoList, OnDeviceResultCallback callback) {
        // Builds the name for the final record: ["A", "B", "C"] becomes "A、B、C".
        String names = "";
        for (int i = 0; i < deviceInfoList.size(); i++) {
            if (i != deviceInfoList.size() - 1) {
                names += deviceInfoList.get(i).getName() + "、";
            } else {
                names += deviceInfoList.get(i).getName();
            }
        }
        String finalName = names;
        // Deletes the devices one at a time, waiting for each reply before sending the next request
        new Thread() {
            @Override
            public void run() {
                super.run();
                // size is taken before any removal and anchors both the success count and the
                // failure count.
                final int size = deviceInfoList.size();
                final boolean[] tag = {false};
                // The list passed in is consumed: each confirmed device is removed from its head
                // and an error clears it, so the caller's list ends empty or shortened.
                for (int i = deviceInfoList.size(); i > 0; --i) {
                    tag[0] = true;
                    // After an error has cleared the list, the next pass ends the thread here.
                    if (deviceInfoList.size() < 1) {
                        return;
                    }
                    // Always sends the head item; the handler removes it only after success, so
                    // the next pass sends the next one.
                    deleteDeviceForOne(deviceInfoList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... result) {
                            // Only the last item's success reports the total count and writes a
                            // single "201" record for the whole batch.
                            if (deviceInfoList.size() <= 1) {
                                callback.onSuccess(size + "");
                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("201").setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(finalName).setUptime(System.currentTimeMillis() / 1000 + ""
                                            ).setUpload(false).setExpand("删除设备"));
                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }
                            }
                            if (deviceInfoList.size() > 0) {
                                deviceInfoList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String code, String errorMsg) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + code + "..." + errorMsg);
                            // Reports how many finished before the failure: with 5 devices failing
                            // on the third, 3 remain, so "2" is sent.
                            callback.onError(code, (size - deviceInfoList.size()) + "");
                            deviceInfoList.clear();
                            tag[0] = false;
                        }
                    });
                    // Polls every 200 ms until a main-thread handler clears tag[0], which happens
                    // on the code-5 notice, an HTTP error, or the 10-second timeout.
                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.

                start();

    }

    private void deleteDeviceForOne(DeviceInfo deviceInfo, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Stored as the pending callback so the code-5 notice or MyRunnable can answer it; one
        // device goes per request.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        deleteName = deviceInfo.getName();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(deviceInfo);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("deletedev")
                .setCode(201).setDevs(deviceInfoList);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);

    }


    @Override
    public void updateDeviceName(List<DeviceInfo> deviceInfoList, OnDeviceResultCallback onDeviceResultCallback) {
        // Answered by the code-12 notice, which also renames the device for every listener;
        // UpdateDeviceNameResponse makes disposeResultCode arm the timeout.
        this.mOnDeviceResultCallback = onDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();

        deviceRequestBean.setAct("alterdevname")
                .setCode(202)
                .setDevs(deviceInfoList);


        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, UpdateDeviceNameResponse.class);


    }

    @Override
    public void getDeviceLineStatus(List<DeviceInfo> deviceInfoList, OnDeviceStatusCallback onDeviceStatusCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // Online status goes to the control endpoint, while getDeviceSwitchStatus below uses
        // manage; both return the dev list to OnDeviceStatusCallback.
        deviceRequestBean.setAct("getdevonline")
                .setCode(205)
                .setDevs(deviceInfoList);


        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onDeviceStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, DeviceStatusResponse.class);
    }


    @Override
    public void getDeviceSwitchStatus(List<DeviceInfo> deviceInfoList, OnDeviceStatusCallback onDeviceStatusCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();

        // Code 204 with act getdevstate on the manage endpoint.
        deviceRequestBean.setAct("getdevstate")
                .setCode(204)
                .setDevs(deviceInfoList);

        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onDeviceStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, DeviceStatusResponse.class);
    }


    @Override
    public void setDeviceSwitchStatus(DeviceInfo deviceInfo, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(deviceInfo);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();


        // controlstate is answered as soon as the server accepts it, without waiting for a notice.
        deviceRequestBean.setAct("controlstate").setCode(220).setDevs(deviceInfos);

        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }


    @Override
    public void startWebSocket(final GatewayParam gatewayParam) {
        // Listeners hear 0 before the connection starts; null entries in the list are skipped.
        for (int i = 0; i < mOnServerListenerListenerList.size(); i++) {
            if (mOnServerListenerListenerList.get(i) != null) {
                mOnServerListenerListenerList.get(i).onConnectionServerStatus(0);
            }
        }

        // Closing the old socket first keeps a single connection, so each notice is dispatched
        // once.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }

        Request request = new Request.Builder()
                .url(ApiDeviceUrl.TALVATOR_DEVICE_WebSocket)
                .build();
        // A new listener is built per call and captures gatewayParam for the login line sent in
        // onOpen.
        mWebSocket = mWebSocketClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                for (int i = 0; i < mOnServerListenerListenerList.size(); i++) {
                    if (mOnServerListenerListenerList.get(i) != null) {
                        mOnServerListenerListenerList.get(i).onConnectionServerStatus(1);
                    }
                }
                Log.e("DeviceApiRequest", "startWebSocket...onOpen: 连接成功！");
                Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid());
                if (gatewayParam != null) {
                    if (gatewayParam.getBindid() != null) {
                        Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid());
                        // When appType is not 2 the login line is bind id, bind string and user
                        // object id separated by spaces, which needs a signed-in user reachable
                        // through TalvaTorSdk.
                        if (appType != 2) {
                            Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                            webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                        } else {
                            Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid());
                            // When appType is 2, the identity is UserApiRequest.wxCode if it is
                            // non-empty. Otherwise this branch sends the bind id of gatewayParam
                            // in that slot.
                            if (!TextUtils.isEmpty(UserApiRequest.wxCode)) {
                                webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + UserApiRequest.wxCode);
                            } else {
                                webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + gatewayParam.getBindid());
                            }
                        }
                    }
                }
            }


            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary messages are only logged; nothing is dispatched from them.
                Log.e("DeviceApiRequest", "startWebSocket...receive bytes:" + bytes.hex());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e("DeviceApiRequest", "startWebSocket...receive text:" + text);

                // The login reply is matched by substring and checked before "code", so a text
                // holding both is treated only as the login reply.
                if (text.contains("Login OK")) {
                    Log.e("DeviceApiRequest", "startWebSocket...onMessage:Timer");
                    // Any earlier heartbeat timer is cancelled first, so repeated logins leave
                    // exactly one running.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    // heartbeat every minute once logged in
                    mTimer = new Timer();
                    // Delay 0 and period 60,000 ms, so the first HeartBeat goes out at once. It
                    // sends through the mWebSocket field, not the socket that logged in.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mWebSocket != null) {
                                mWebSocket.send("HeartBeat");
                            }
                        }
                    }, 0, 1000 * 60);

                } else if (text.contains("code")) {
                    // Device and user notices both go through disposeNoticeData, which tells them
                    // apart itself.
                    disposeNoticeData(text);
                } else if (text.contains("ObjectID")) {
                    disposeNoticeData(text);
                }
            }


            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.e("DeviceApiRequest", "startWebSocket...closed:" + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.e("DeviceApiRequest", "startWebSocket...closing:" + reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.e("DeviceApiRequest", "startWebSocket...failure:" + t.getMessage());
                // reconnect after a short delay
                new Thread() {
                    public void run() {
                        super.run();
                        try {
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Reads mGatewayParam at reconnect time, so a param set during the
                        // 3-second wait is the one used. Each failed attempt schedules another, 3
                        // seconds apart.
                        if (mGatewayParam == null ||  mGatewayParam.getBindid() == null) {
                            startWebSocket(defaultGatewayParam);
                        } else {
                            startWebSocket(mGatewayParam);
                        }
                    }

                }.start();
            }
        });
    }


    @Override
    public void getDeviceHistory(DeviceHistory deviceHistory, OnDeviceHistoryCallback onDeviceHistoryCallback) {
        // Sends bind id and bind string as UserNo and UserPass instead of access id and key, to
        // the data-history endpoint; start and end are sent only when non-empty.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setUid(deviceHistory.getUid())
                .setType(deviceHistory.getType())
                .setLimit(deviceHistory.getLimit())
                .setActions(deviceHistory.getActions());
        if (mGatewayParam != null) {
            deviceRequestBean.setUserNo(mGatewayParam.getBindid())
                    .setUserPass(mGatewayParam.getBindstr());
        }
        if (!TextUtils.isEmpty(deviceHistory.getStart())) {
            deviceRequestBean.setStart(deviceHistory.getStart());
        }
        if (!TextUtils.isEmpty(deviceHistory.getEnd())) {
            deviceRequestBean.setEnd(deviceHistory.getEnd());
        }


        String bodyJsonString = FbCommonUtils.mGson.toJson(deviceRequestBean, DeviceRequestBean.class);
        bodyJsonString = bodyJsonString.replace("\\n", "");
        LogUtils.e("DeviceApiRequest", "device_Body_DeviceHistory");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonString);
        Request request = new Request.Builder()
                .url(ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        // Handled here rather than through startRequest, so no code field is checked: any parsed
        // object is a success, while a parse error or a null result is "92".
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e.toString().contains("SocketTimeoutException")) {
                            onDeviceHistoryCallback.onError("101", TalvaTorSdk.getContext().getString(R.string.request_timeout));
                        } else {
                            Log.e("DeviceApiRequest", "onFailure: " + e.toString());
                            onDeviceHistoryCallback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                //返回结果
                String jsonResult = response.body().string();
                jsonResult = JsonUtils.decodeUnicode(jsonResult);
                LogUtils.e("DeviceApiRequest", "device_startRequest...onResponse_DeviceHistory:" + jsonResult);
                final DeviceHistoryResponse baseBean;
                try {
                    baseBean = FbCommonUtils.mGson.fromJson(jsonResult, DeviceHistoryResponse.class);
                } catch (Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDeviceHistoryCallback.onError("92", "json类型的数据有误");
                        }
                    });
                    return;
                }


                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (baseBean == null) {
                            onDeviceHistoryCallback.onError("92", "不是json类型的数据");
                        } else {
                            //请求成功
                            onDeviceHistoryCallback.onSuccess(baseBean);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void upgradeGateway(String upgrade_type, String upgrade_url, OnDeviceResultCallback onDeviceControlCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();

        // Same act and code as updateGatewayOrDevice, but the caller supplies the upgrade type and
        // URL.
        deviceRequestBean.setAct("upgrade")
                .setCode(232)
                .setUpgrade_type(upgrade_type)
                .setUpgrade_url(upgrade_url);


        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onDeviceControlCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void getGatewayVersion(String gatewayId, OnGetGatewayVersionCallback onGetGatewayVersionCallback) {
        // gatewayId is used as the whole request URL; the body must be a JSON array of versions.
        startGetRequest(onGetGatewayVersionCallback, gatewayId, GatewayVersionResponse.class);
    }

    @Override
    public void getGatewayTestVersion(String gatewayId, OnGetGatewayTestVersionCallback onGetGatewayTestVersionCallback) {
        startGetRequest(onGetGatewayTestVersionCallback, gatewayId, GatewayTestVersionResponse.class);
    }

    @Override
    public void getDeviceRssi(String deviceUid, final OnDeviceResultCallback mOnDeviceResultCallback) {
        // Pending until the code-42 notice; the getRSSI act arms the 10-second timeout.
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
        // Code 302; answered at once on code 1 because gatewaybackup is not in the act list.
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
        // The type goes as text with code 303; answered at once on code 1.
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

    @Override
    public void registerDevListener(OnDoorLockListener listener) {
        doorLockListListener.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnDoorLockListener listener) {
        doorLockListListener.remove(listener);
    }

    @Override
    public void unlockWithHomeLock(List<DeviceInfo> deviceInfos, OnDeviceResultCallback callback) {
        // Replaces each value in the caller's DeviceInfo objects with its encrypt() result, so the
        // caller's objects hold the encoded text afterwards; each value must be digits only.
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

        // The reply's first dev value is returned as text.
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
        // Each character must be a single decimal digit, else Byte.parseByte throws
        // NumberFormatException; "12" gives bytes 1 and 2.
        byte[] digits = new byte[str.length()];
        for (int i = 0; i < str.length(); i++) {
            digits[i] = Byte.parseByte(str.substring(i, i + 1));
        }
        // Holds 12 bytes, so input longer than 12 characters throws ArrayIndexOutOfBoundsException
        // in the loop below.
        byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        byte[] encrypted = new byte[digits.length];
        for (int i = 0; i < encrypted.length; i++) {
            // Byte i of the output is key byte i XOR digit i.
            encrypted[i] = (byte) (key[i] ^ digits[i]);
        }
        // Two hex characters per byte, so the output is twice the input length.
        return FbDeviceUtils.bytes2HexString(encrypted);
    }

    @Override
    public void registerDevListener(OnSensorListener listener) {
        mOnSensorListListener.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnSensorListener listener) {
        mOnSensorListListener.remove(listener);
    }

    @Override
    public void registerDevListener(OnSwitchListener listener) {
        switchListListener.add(listener);
    }

    @Override
    public void unRegisterDevListener(OnSwitchListener listener) {
        switchListListener.remove(listener);
    }

    @Override
    public void setSwitchSpeed(String deviceUid, int speed, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        // Speed goes as decimal text in the value field.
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
        // The reply's dev entry reaches OnSwitchSpeedCallback.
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
    public void getSceneSwitchBindInfo(String deviceUid, String deviceUid_SceneSwitchBindInfo, OnSceneSwitchCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(deviceUid));
        // deviceUid is the switch named in the request; deviceUid_SceneSwitchBindInfo is what the
        // code-40 notice must carry to answer. The act gets an 8-second timeout instead of 10.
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
        // Stored as the generic pending callback; the notice handler casts it back to
        // OnSceneSwitchCallback.
        this.mOnDeviceResultCallback = callback;
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, SceneSwitchResponse.class);
    }

    @Override
    public void setSceneSwitchBindDevice(String deviceUid, List<String> targetUids, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        // Target uids travel inside the single DeviceInfo; answered at once on code 1.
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
        // The scene id goes as text in targetsceneid; answered at once on code 1.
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
        // Same shape as setSceneSwitchBindDevice with code 266; answered at once on code 1.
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
        // Stored before sending so the 0a version notice can answer with the 12-character version;
        // IRepeaterVerResponse makes the reply arm the timeout.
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
        // Names the service in the body and posts to the all-records endpoint; unlike
        // getDeviceHistory, no device uid is sent.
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
        // Same reply handling as getDeviceHistory: no code field check, and a parse error or null
        // result gives "92".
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
    /**
     * 匹配关键码（代码239）
     */
    @Override
    public void startIRepeaterMatching(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(iRepeaterDeviceBean.getUuid()).setFirmwareVersion(iRepeaterDeviceBean.getFirmwareVersion()).setInfraredDeviceType(iRepeaterDeviceBean.getInfraredDeviceType());
        list.add(deviceInfo);
        // Sends the uuid with firmware version and infrared device type; answered at once on code
        // 1 because MatchInfrared is not in the act list.
        deviceRequestBean.setAct("MatchInfrared").setCode(0xef).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 发送关键码（代码240）
     */
    @Override
    public void sendIRepeaterKey(IRepeaterDeviceBean iRepeaterDeviceBean, OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(iRepeaterDeviceBean.getUuid()).setFirmwareVersion(iRepeaterDeviceBean.getFirmwareVersion()).setInfraredDeviceType(iRepeaterDeviceBean.getInfraredDeviceType()).setFunctionKey(String.valueOf(iRepeaterDeviceBean.getFunctionKey()));
        list.add(deviceInfo);
        // The function key goes as text.
        deviceRequestBean.setAct("ControlInfrared").setCode(0xf0).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 获取代码块（代码242）
     */
    @Override
    public void getIRepeaterCodeGroups(String uuid, String firmwareVersion, OnIRepeaterCodeBlockCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion);
        list.add(deviceInfo);
        // IRepeaterCodeBlockResponse hands its dev to OnIRepeaterCodeBlockCallback.
        deviceRequestBean.setAct("QueryInfrared").setCode(0xf2).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, IRepeaterCodeBlockResponse.class);
    }


    /**
     * 学习关键码（代码241）
     */
    @Override
    public void addInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion).setInfraredDeviceType(infraredDeviceType).setFunctionKey(String.valueOf(functionKey));
        list.add(deviceInfo);
        // Carries the same fields as sendIRepeaterKey; answered at once on code 1.
        deviceRequestBean.setAct("studyInfrared").setCode(0xf1).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }


    /**
     * 删除代码块-关键码（代码243）
     */
    @Override
    public void deleteInfraredStudyKey(String uuid, Integer infraredDeviceType, String firmwareVersion, Integer functionKey, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion).setInfraredDeviceType(infraredDeviceType).setFunctionKey(String.valueOf(functionKey));
        list.add(deviceInfo);
        deviceRequestBean.setAct("deleteInfrared").setCode(0xf3).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除代码块（代码244）
     */
    @Override
    public void deleteAllStudyKey(String uuid, String firmwareVersion, @NonNull OnDeviceResultCallback callback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> list = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setFirmwareVersion(firmwareVersion);
        list.add(deviceInfo);
        // Sends only uuid and firmware version; answered at once on code 1.
        deviceRequestBean.setAct("deleteallinfrared").setCode(0xf4).setDevs(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 注册红外转发器设备回调
     */
    @Override
    public void registerDevListener(OnIRepeaterListener onIRepeaterListener) {
        mOnIRepeaterListener.add(onIRepeaterListener);
    }

    @Override
    public void unRegisterDevListener(OnIRepeaterListener onIRepeaterListener) {
        mOnIRepeaterListener.remove(onIRepeaterListener);
    }

    @Override
    public void registerDevListener(OnGroupListener onGroupListener) {
        mOnGroupListenerList.add(onGroupListener);
    }

    @Override
    public void unRegisterDevListener(OnGroupListener onGroupListener) {
        mOnGroupListenerList.remove(onGroupListener);
    }

    @Override
    public void getAllGroups(OnGroupCallback onGroupCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // 0x25f is 607 in decimal; group requests go to the scene-control endpoint.
        deviceRequestBean.setAct("GetGroups").setCode(0x25f);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }

        startRequest(onGroupCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, GroupResponse.class);
    }

    @Override
    public void getGroup(Integer groupId, OnGroupCallback onGroupCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        GroupBean groupBean = new GroupBean().setGroupID(groupId);
        List<GroupBean> groupBeans = new ArrayList<>();
        groupBeans.add(groupBean);
        // 0x262 is 610 in decimal; only the group id is sent.
        deviceRequestBean.setAct("GetGroupMembers").setCode(0x262).setGroups(groupBeans);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(onGroupCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, GroupResponse.class);
    }

    @Override
    public void addGroupsOrGroupMember(final int type, List<GroupBean> groupBeans, final OnDeviceResultCallback callback) {
        // split into one request per group member
        final List< GroupBean > groupBeanList = new ArrayList<>();
        // Splits into one piece per member; a group with no members becomes one name-only piece.
        // Group A with 3 members and empty group B give 4 requests.
        for (int i = 0; i < groupBeans.size(); i++) {
            if (groupBeans.get(i).getGroupMembers() == null || groupBeans.get(i).getGroupMembers().size() <= 0) {
                GroupBean grouptemp = new GroupBean();
                grouptemp.setGroupName(groupBeans.get(i).getGroupName());
                groupBeanList.add(grouptemp);
            } else {
                for (int ii = 0; ii < groupBeans.get(i).getGroupMembers().size(); ii++) {
                    GroupBean grouptemp = new GroupBean();
                    List< GroupBean.GroupMember > objects = new ArrayList<>();
                    objects.add(groupBeans.get(i).getGroupMembers().get(ii));
                    grouptemp.setGroupName(groupBeans.get(i).getGroupName()).setGroupMembers(objects);
                    groupBeanList.add(grouptemp);
                }              }

        }
        // A background thread sends the pieces one at a time, each waiting for its notice, so this
        // method returns at once.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final int size = groupBeanList.size();

                // send the requests one after another, waiting for each result
                boolean[] tag = {false};
                for (int i = groupBeanList.size(); i > 0; i--) {
                    tag[0] = true;
                    if (groupBeanList.size() < 1) {
                        return;
                    }
                    addGroupOrGroupMember(type, groupBeanList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... values) {
                            Log.e("DeviceApiRequest", "addGroupOrGroupMember: " + groupBeanList.size());
                            if (groupBeanList.size() <= 1) {
                                callback.onSuccess(size + "");
                                // Record "6082" is written only when type is 2; its name comes
                                // from the remaining head piece, read before removal.
                                if (type == 2 && TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("6082")
                                            .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(groupBeanList.get(0).getGroupName())
                                            .setUptime(System.currentTimeMillis() / 1000 + "")
                                            .setUpload(false)
                                            .setExpand("更新组"));

                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }
                            }

                            if (groupBeanList.size() > 0) {
                                groupBeanList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String errorCode, String mesage) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + mesage);
                            //处理错误记录
                            callback.onError(errorCode, (size - groupBeanList.size()) + "");
                            groupBeanList.clear();
                            tag[0] = false;

                        }
                    });

                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        };

        thread.start();
    }

    private void addGroupOrGroupMember(int type, GroupBean groupBean, OnDeviceResultCallback callback) {
        Log.e("DeviceApiRequest", "addGroupOrGroupMember: ");
        // Pending until the code-17 notice; the SetGroups act arms the timeout.
        this.mOnDeviceResultCallback = callback;
        List< GroupBean > groupBeans = new ArrayList<>();
        groupBeans.add(groupBean);

        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // 0x260 is 608 in decimal.
        deviceRequestBean.setAct("SetGroups").setCode(0x260).setGroups(groupBeans);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void deleteGroupMember(List<GroupBean> groupBeans, final OnDeviceResultCallback callback) {
        // split into one request per group member
        final List< GroupBean > groupBeanList = new ArrayList<>();
        // Every group must carry a non-null member list; each member becomes its own DeleteGroups
        // request.
        for (int i = 0; i < groupBeans.size(); i++) {
            for (int ii = 0; ii < groupBeans.get(i).getGroupMembers().size(); ii++) {
                GroupBean grouptemp = new GroupBean();
                List< GroupBean.GroupMember > objects = new ArrayList<>();
                objects.add(groupBeans.get(i).getGroupMembers().get(ii));
                grouptemp.setGroupName(groupBeans.get(i).getGroupName()).setGroupMembers(objects);
                groupBeanList.add(grouptemp);
            }
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final int size = groupBeanList.size();
                // send the requests one after another, waiting for each result
                boolean[] tag = {false};
                for (int i = groupBeanList.size(); i > 0; i--) {
                    tag[0] = true;
                    if (groupBeanList.size() < 1) {
                        return;
                    }
                    deleteGroupMemberForOne(groupBeanList.get(0), new OnDeviceResultCallback() {
                        @Override
                        public void onSuccess(String... values) {
                            Log.e("DeviceApiRequest", "deleteGroupMemberForOne: " + groupBeanList.size());
                            // Only the last piece's success reports the count and writes record
                            // "6092".
                            if (groupBeanList.size() <= 1) {
                                callback.onSuccess(size + "");
                                if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null && appType == 1) {
                                    List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                    deviceOperations.add(new DeviceOperation().setAction("6092")
                                            .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                            .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                            .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                            .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                            .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                            .setName(groupBeanList.get(0).getGroupName())
                                            .setUptime(System.currentTimeMillis() / 1000 + "")
                                            .setUpload(false)
                                            .setExpand("更新组"));

                                    FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                }                            }
                            if (groupBeanList.size() > 0) {
                                groupBeanList.remove(0);
                            }
                            tag[0] = false;
                        }

                        @Override
                        public void onError(String errorCode, String mesage) {
                            Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + mesage);
                            //处理错误记录
                            callback.onError(errorCode, (size - groupBeanList.size()) + "");
                            groupBeanList.clear();
                            tag[0] = false;
                        }
                    });
                    while (tag[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        thread.start();

    }

    /**
     * 删除指定分组
     *
     * @param group                   分组对象
     * @param mOnDeviceResultCallback 回调
     */
    private void deleteGroupMemberForOne(GroupBean group, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Pending until the code-18 notice; each request carries the group name with one member.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        List<GroupBean> groups = new ArrayList<>();
        groups.add(group);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("DeleteGroups")
                .setCode(609)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除分组
     *
     * @param groupName            分组名
     * @param mOnDeviceResultCallback 回调
     */
    private void deleteGroupForOne(String groupName, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Sends only the group name, with no group id.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        List<GroupBean> groups = new ArrayList<>();
        GroupBean group = new GroupBean().setGroupName(groupName);
        groups.add(group);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean.setAct("DeleteGroups")
                .setCode(609)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 重命名分组
     *
     * @param groupID              分组ID
     * @param groupName            分组名
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void updateGroupName(Integer groupID, String groupName, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Pending until the code-19 notice.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<GroupBean> groups = new ArrayList<>();
        GroupBean group = new GroupBean().setGroupID(groupID).setGroupName(groupName);
        groups.add(group);
        deviceRequestBean.setAct("ResetGroupName")
                .setCode(611)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 设置分组开关状态
     *
     * @param groupID                 分组ID
     * @param groupStatus         状态值
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void setGroupSwitchStatus(Integer groupID, Integer groupStatus, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<GroupBean> groups = new ArrayList<>();
        GroupBean group = new GroupBean().setGroupID(groupID).setValue(groupStatus);
        groups.add(group);
        // No callback is stored; triggerGroup is not in the act list, so a code-1 reply answers at
        // once.
        deviceRequestBean.setAct("triggerGroup")
                .setCode(262)
                .setGroups(groups);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    //===============================================================================================
    // 场景相关
    //===============================================================================================

    /**
     * 注册场景监听
     *
     * @param mOnSceneListener 场景监听器回调
     */
    @Override
    public void registerDevListener(OnSceneListener mOnSceneListener) {
        mOnSceneListenerList.add(mOnSceneListener);
    }

    /**
     * 解注册场景监听
     *
     * @param mOnSceneListener 场景监听器回调
     */
    @Override
    public void unRegisterDevListener(OnSceneListener mOnSceneListener) {
        mOnSceneListenerList.remove(mOnSceneListener);
    }

    /**
     * 获取网关所有场景
     */
    @Override
    public void getAllScenes(OnSceneCallback mOnSceneCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The result list is reversed in disposeResultCode before it reaches the callback.
        deviceRequestBean.setAct("getscenes").setCode(601);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnSceneCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, SceneResponse.class);
    }

    /**
     * 根据场景ID获取场景详细数据
     *
     * @param sceneID        场景ID
     * @param sceneName      场景名
     * @param mOnSceneCallback 回调
     */
    @Override
    public void getScene(Integer sceneID, String sceneName, OnSceneCallback mOnSceneCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        SceneBean scene = new SceneBean().setSceneID(sceneID).setSceneName(sceneName);
        scenes.add(scene);
        // Sends id and name; the reply is parsed as SceneResponse and reversed the same way.
        deviceRequestBean.setAct("getscenemembersbydetail")
                .setCode(602)
                .setScenes(scenes);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnSceneCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, SceneResponse.class);
    }

    /**
     * 启动场景
     *
     * @param sceneID                 场景ID
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void startScene(Integer sceneID, OnDeviceResultCallback mOnDeviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        SceneBean scene = new SceneBean().setSceneID(sceneID);
        scenes.add(scene);
        // Answered at once on code 1.
        deviceRequestBean.setAct("triggerscene")
                .setCode(604)
                .setScenes(scenes);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 创建场景或者更新场景
     * 每次只提交一个场景成员
     *
     * @param type                    操作类型，2 为新增
     * @param scenes                  场景模型集合
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void createOrUpdateScene(int type, List<SceneBean> scenes, OnDeviceResultCallback mOnDeviceResultCallback) {

        // Every scene must have a non-null member list; an empty list yields no piece. With no
        // pieces at all the thread exits at once and the callback is never called.
        final List<SceneBean> sceneBeanList = new ArrayList<>();
        for (int i = 0; i < scenes.size(); i++) {
            for (int j = 0; j < scenes.get(i).getSceneMembers().size(); j++) {
                SceneBean scene = new SceneBean();
                List sceneMembers = new ArrayList<>();
                sceneMembers.add(scenes.get(i).getSceneMembers().get(j));
                // Pieces carry the scene name and one member but no scene id.
                scene.setSceneName(scenes.get(i).getSceneName()).setSceneMembers(sceneMembers);
                sceneBeanList.add(scene);
            }
        }
        Thread mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                int allStep = sceneBeanList.size();
                int i = sceneBeanList.size();
                final boolean[] requestBack = {false};
                // i counts down from the piece total; the size check ends early once an error has
                // cleared the list.
                while (i > 0) {
                    requestBack[0] = true;
                    if (sceneBeanList.size() < 1) {
                        break;
                    } else {
                        createOrUpdateScene(type, sceneBeanList.get(0), new OnDeviceResultCallback() {
                            @Override
                            public void onSuccess(String... results) {

                                Log.e("DeviceApiRequest", "createOrUpdateScene...onSuccess: " + sceneBeanList.size());
                                if (sceneBeanList.size() <= 1) {
                                    // Record "6032" is written only when type is 2, named after
                                    // the first scene passed in.
                                    if (type == 2) {
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                                String opereate_action = "6032";
                                                deviceOperations.add(new DeviceOperation()
                                                        .setAction(opereate_action)
                                                        .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                        .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setDevicetype("0")
                                                        .setName(scenes.get(0).getSceneName())
                                                        .setUuid("0")
                                                        .setUptime(System.currentTimeMillis() / 1000 + "")
                                                        .setUpload(false)
                                                        .setExpand("添加场景成员"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                            }
                                        }
                                    }
                                    // Reports the total number of pieces: two scenes of 2 and 3
                                    // members give "5".
                                    mOnDeviceResultCallback.onSuccess(allStep + "");
                                }
                                if (sceneBeanList.size() > 0) {
                                    sceneBeanList.remove(0);
                                }
                                requestBack[0] = false;
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + errorMessage);
                                mOnDeviceResultCallback.onError(errorCode, (allStep - sceneBeanList.size()) + "");
                                sceneBeanList.clear();
                                requestBack[0] = false;
                            }
                        });
                    }
                    while (requestBack[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    i--;
                }
            }
        };
        mThread.start();
    }

    private void createOrUpdateScene(int type, SceneBean scene, OnDeviceResultCallback mOnDeviceResultCallback) {
        // Pending until the code-21 notice; the setscenes act arms the timeout.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> list = new ArrayList<>();
        list.add(scene);
        deviceRequestBean.setAct("setscenes")
                .setCode(603)
                .setScenes(list);
        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * 删除一个场景或者删除场景的一个成员 (根据场景成员来判断)
     *
     * @param scene                   场景对象（必须）
     * @param mOnDeviceResultCallback 回调
     */
    @Override
    public void deleteSceneOrSceneMember(SceneBean scene, OnDeviceResultCallback mOnDeviceResultCallback) {

        final List<SceneBean> sceneBeanList = new ArrayList<>();
        // With members, one request per member, each keeping the scene id and name; with none, the
        // whole scene goes as one request on the calling thread.
        if (scene.getSceneMembers() != null) {
            for (int i = 0; i < scene.getSceneMembers().size(); i++) {
                SceneBean sceneBean = new SceneBean();
                List sceneMembers = new ArrayList<>();
                sceneMembers.add(scene.getSceneMembers().get(i));
                sceneBean.setSceneName(scene.getSceneName())
                        .setSceneMembers(sceneMembers)
                        .setSceneID(scene.getSceneID());
                sceneBeanList.add(sceneBean);
            }

            Thread mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    int allStep = sceneBeanList.size();
                    int i = sceneBeanList.size();
                    final boolean[] requestBack = {false};
                    while (i > 0) {
                        requestBack[0] = true;
                        if (sceneBeanList.size() < 1) {
                            break;
                        } else {
                            deleteSceneOrSceneMemberForOne(sceneBeanList.get(0), new OnDeviceResultCallback() {
                                @Override
                                public void onSuccess(String... results) {
                                    Log.e("DeviceApiRequest", "deleteSceneOrSceneMember...onSuccess: " + sceneBeanList.size());
                                    if (sceneBeanList.size() <= 1) {
                                        if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                            if (appType == 1) {
                                                List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                                String opereate_action = "6052";
                                                deviceOperations.add(new DeviceOperation()
                                                        .setAction(opereate_action)
                                                        .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                        .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                        .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                        .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                        .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                        .setName(scene.getSceneName())
                                                        .setUptime(System.currentTimeMillis() / 1000 + "")
                                                        .setExpand("删除场景成员"));
                                                FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                            }
                                        }
                                        // Only the last piece's success answers the caller with
                                        // the piece count, after any "6052" record.
                                        mOnDeviceResultCallback.onSuccess(allStep + "");
                                    }
                                    if (sceneBeanList.size() > 0) {
                                        sceneBeanList.remove(0);
                                    }
                                    requestBack[0] = false;
                                }

                                @Override
                                public void onError(String errorCode, String errorMessage) {
                                    Log.e("DeviceApiRequest", "deleteSceneOrSceneMember...onError: " + errorCode + "..." + errorMessage);
                                    mOnDeviceResultCallback.onError(errorCode, (allStep - sceneBeanList.size()) + "");
                                    sceneBeanList.clear();
                                    requestBack[0] = false;
                                }
                            });
                        }
                        while (requestBack[0]) {
                            try {
                                sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        i--;
                    }
                }
            };
            mThread.start();
        } else {
            deleteSceneOrSceneMemberForOne(scene, mOnDeviceResultCallback);
        }
    }

    @Override
    public void deleteGroup(List<String> groupNames, OnDeviceResultCallback mOnDeviceResultCallback) {

        // Joins names for the record: ["A", "B"] becomes "A、B".
        String deleteGroupName = "";
        for (int i = 0; i < groupNames.size(); i++) {
            if (i != groupNames.size() - 1) {
                deleteGroupName += groupNames.get(i) + "、";
            }else {
                deleteGroupName += groupNames.get(i);
            }
        }
        String finalDeleteGroupName = deleteGroupName;

        // The thread works on the caller's own list, not a copy. Confirmed names are removed from
        // it, and it is cleared on error, so the caller sees it emptied or shortened.

        Thread mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                int allStep = groupNames.size();
                int i = groupNames.size();
                final boolean[] requestBack = {false};
                while (i > 0) {
                    requestBack[0] = true;
                    if (groupNames.size() < 1) {
                        break;
                    } else {
                        deleteGroupForOne(groupNames.get(0), new OnDeviceResultCallback() {
                            @Override
                            public void onSuccess(String... results) {
                                if (groupNames.size() <= 1) {
                                    mOnDeviceResultCallback.onSuccess(allStep + "");
                                    if (TalvaTorUser.getInstance().getUser() != null && TalvaTorUser.getInstance().getUser().getHomeInfo() != null) {
                                        if (appType == 1) {
                                            List<DeviceOperation> deviceOperations = FbSPUtils.getInstance().getDeviceOperations();
                                            String opereate_action = "6091";
                                            deviceOperations.add(new DeviceOperation()
                                                    .setAction(opereate_action)
                                                    .setObjectid(TalvaTorUser.getInstance().getUser().getUserInfo().getObjectid())
                                                    .setUsername(TalvaTorUser.getInstance().getUser().getUserInfo().getUsername())
                                                    .setHomeid(FbSPUtils.getInstance().getCurrentHomeInfo().getHomeid())
                                                    .setHomename(FbSPUtils.getInstance().getCurrentHomeInfo().getHomename())
                                                    .setBindid(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())
                                                    .setName(finalDeleteGroupName)
                                                    .setUptime(System.currentTimeMillis() / 1000 + "")
                                                    .setUpload(false)
                                                    .setExpand("删除组"));
                                            FbSPUtils.getInstance().saveDeviceOperations(deviceOperations);
                                        }
                                    }
                                }
                                if (groupNames.size() > 0) {
                                    groupNames.remove(0);
                                }
                                requestBack[0] = false;
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                Log.e("DeviceApiRequest", "createOrUpdateScene...onError: " + errorCode + "..." + errorMessage);
                                // Reports how many names finished before the failure, counted from
                                // the list size at that moment.
                                mOnDeviceResultCallback.onError(errorCode, (allStep - groupNames.size()) + "");
                                groupNames.clear();
                                requestBack[0] = false;
                            }
                        });
                    }
                    while (requestBack[0]) {
                        try {
                            sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    i--;
                }
            }
        };
        mThread.start();
    }



    /**
     * 删除场景成员
     */
    private void deleteSceneOrSceneMemberForOne(SceneBean mMembersBean, OnDeviceResultCallback deviceResultCallback) {
        // Pending until the code-22 notice, which answers only when a scene listener is
        // registered.
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> scenes = new ArrayList<>();
        scenes.add(mMembersBean);
        deviceRequestBean
                .setAct("deletescenemembers")
                .setCode(605)
                .setScenes(scenes);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateSceneName(Integer sceneID, String sceneName, OnDeviceResultCallback deviceResultCallback) {
        // Pending until the code-23 notice.
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<SceneBean> tasks = new ArrayList<>();
        tasks.add(new SceneBean().setSceneID(sceneID).setSceneName(sceneName));
        deviceRequestBean
                .setAct("ResetSceneName")
                .setCode(606)
                .setScenes(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * --------------------------------任务-------------------------------------------------------
     */

    @Override
    public void registerDevListener(OnTaskListener onTaskListener) {
        mOnTaskListener.add(onTaskListener);
    }

    @Override
    public void unRegisterDevListener(OnTaskListener onTaskListener) {
        mOnTaskListener.remove(onTaskListener);
    }

    @Override
    public void getTasks(OnTaskCallback taskCallback) {
        // Code 613 with no task detail; the reply's task list reaches OnTaskCallback.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        deviceRequestBean
                .setAct("GetTasks")
                .setCode(613);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(taskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TaskResponse.class);
    }

    @Override
    public void getTask(Integer taskID, String taskName, OnTaskCallback taskCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // The task bean carries name and id.
        List tasks = new ArrayList<>();
        tasks.add(new TaskBean().setTaskName(taskName).setTaskID(taskID));
        deviceRequestBean
                .setAct("getTaskDetail")
                .setCode(614)
                .setTasks(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(taskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TaskResponse.class);
    }

    @Override
    public void addTaskWithSensor(int mode, SensorTaskBean sensorTaskBean, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        // Mode 2 marks an edit, so the code-25 notice logs "6152"; any other mode logs "6151".
        this.mPendingEdit = mode == 2;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List tasks = new ArrayList<>();
        tasks.add(sensorTaskBean);
        deviceRequestBean
                .setAct("SetDeviceTask")
                .setCode(615)
                .setTasks(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void addTimerTaskWithScene(int addway, SceneTimerTaskBean sceneTimerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // Only addway 1, a creation, and 2, an edit, store the callback and set mPendingEdit; any
        // other value leaves both unchanged.
        switch (addway) {
            case 1:
                this.mOnDeviceResultCallback = deviceResultCallback;
                this.mPendingEdit = false;
                break;
            case 2:
                this.mOnDeviceResultCallback = deviceResultCallback;
                this.mPendingEdit = true;
                break;
            default:
                break;
        }
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List mSceneTimerTaskBeans = new ArrayList<>();
        mSceneTimerTaskBeans.add(sceneTimerTaskBean);
        deviceRequestBean
                .setAct("SetSceneTimerTask")
                .setCode(617)
                .setTasks(mSceneTimerTaskBeans);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void deleteTask(String taskName, Integer taskID, OnDeviceResultCallback deviceResultCallback) {
        // Pending until the code-26 notice, which logs "618".
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List tasks = new ArrayList<>();
        tasks.add(new TaskBean().setTaskName(taskName).setTaskID(taskID));
        deviceRequestBean
                .setAct("deleteTasks")
                .setCode(618)
                .setTasks(tasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }


    /**
     * --------------------------------定时任务-------------------------------------------------------
     */

    @Override
    public void registerDevListener(OnTimerTaskListener onTimerTaskListener) {
        mOnTimerTaskListener.add(onTimerTaskListener);
    }

    @Override
    public void unRegisterDevListener(OnTimerTaskListener onTimerTaskListener) {
        mOnTimerTaskListener.remove(onTimerTaskListener);
    }

    @Override
    public void getTimerTasks(OnTimerTaskCallback timerTaskCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // Code 619 returns all timer tasks.
        deviceRequestBean
                .setAct("getTimerTaskDetail")
                .setCode(619);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(timerTaskCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, TimerTaskResponse.class);
    }

    @Override
    public void addTimerTaskWithDevice(TimerTaskBean timerTaskBean,
                                       OnDeviceResultCallback deviceResultCallback) {
        // A creation: mPendingEdit is false, so the code-29 notice logs "620".
        this.mOnDeviceResultCallback = deviceResultCallback;
        this.mPendingEdit = false;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("setDeviceTimerTask")
                .setCode(620)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }


    @Override
    public void addTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // No callback is stored; setGroupTimerTask is not in the act list, so a code-1 reply
        // answers at once.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("setGroupTimerTask")
                .setCode(621)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void deleteTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // No callback is stored; a code-1 reply answers at once.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("deleteGroupTimerTask")
                .setCode(622)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void deleteTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // Pending until the code-30 notice; a returned task id of 0 becomes error "0".
        this.mOnDeviceResultCallback = deviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("deleteDeviceTimerTask")
                .setCode(623)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);

    }

    @Override
    public void updateTimerTaskWithDevice(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        this.mOnDeviceResultCallback = deviceResultCallback;
        // An edit: mPendingEdit is true, so the code-29 notice logs "624".
        this.mPendingEdit = true;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("resetDeviceTimerTask")
                .setCode(624)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void updateTimerTaskWithGroup(TimerTaskBean timerTaskBean, OnDeviceResultCallback deviceResultCallback) {
        // Group timer updates store no callback and are answered at once.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<TimerTaskBean> timertasks = new ArrayList<>();
        timertasks.add(timerTaskBean);
        deviceRequestBean
                .setAct("resetGroupTimerTask")
                .setCode(625)
                .setTimertasks(timertasks);
        if (mGatewayParam != null) {
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, deviceRequestBean, BaseResponse.class);
    }

    /**
     * ---------------------------------------中央空调--------------------------------------------------
     */
    @Override
    public void getCentralAirConditioners(String UUID, OnCentralAirConditionerCallback centralAirConditionerCallback) {
        // Code 258; the uuid goes in a single DeviceInfo.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(new DeviceInfo().setUuid(UUID));
        deviceRequestBean
                .setAct("getcentralaircondition")
                .setCode(258)
                .setDevs(deviceInfos);
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(centralAirConditionerCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, CentralAirConditionerResponse.class);
    }

    @Override
    public void setCentralAirConditionerStatus(String UUID, List<ChildDevice> childDevices, OnDeviceResultCallback deviceResultCallback) {
        // Sends the given child devices unchanged; answered at once on code 1.
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> devs = new ArrayList<>();
        devs.add(new DeviceInfo().setUuid(UUID).setChilddevices(childDevices));
        deviceRequestBean
                .setAct("setcentralairconditionstatus")
                .setCode(259)
                .setDevs(devs);
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);
    }

    @Override
    public void setCentralAirConditionerTemp(String UUID, int childDeviceID, int value, OnDeviceResultCallback deviceResultCallback) {
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        List<DeviceInfo> devs = new ArrayList<>();
        List<ChildDevice> childDevices = new ArrayList<>();
        // One child device carries the value as an int.
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceID).setValue(value));
        devs.add(new DeviceInfo().setUuid(UUID).setChilddevices(childDevices));
        deviceRequestBean
                .setAct("setcentralairconditiontemperature")
                .setCode(260)
                .setDevs(devs);
        if (mGatewayParam != null)
            deviceRequestBean
                    .setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        startRequest(deviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, deviceRequestBean, BaseResponse.class);

    }

    /**
     * 模式控制（0x0105）
     */
    @Override
    public void setCentralAirConditionerMode(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback) {

        // Same shape as the temperature request, with code 261.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId).setValue(value));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setcentralairconditionmode")
                .setCode(261)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 风速控制（0x0106）
     */
    @Override
    public void setCentralAirConditionerSpeed(String uuid, int childDeviceId, int value, OnDeviceResultCallback callback) {

        // Same shape again, with code 262.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId).setValue(value));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setcentralairconditionwindspeed")
                .setCode(262)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取中央温控器状态（268）
     */
    @Override
    public void getCentralAirConditionerStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // The uuid goes at top level, not in devs; the reply is read as
        // CentralConditionerStatesResponse.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getcentralairconditionallstates")
                .setCode(268)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }

    /**
     * 复位上报状态请求（267）
     */
    @Override
    public void reportCentralAirConditionerStates(String uuid, int childDeviceId, OnDeviceResultCallback mOnDeviceResultCallback) {

        // A cid 0x0006, aid 0 notice for an AC id is one place that answers it; the act arms the
        // 10-second timeout.
        this.mOnDeviceResultCallback = mOnDeviceResultCallback;
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        ArrayList<ChildDevice> childDevices = new ArrayList<>();
        childDevices.add(new ChildDevice().setChilddeviceid(childDeviceId));
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("getcentralairconditionstates")
                .setCode(267)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(mOnDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 设置防冻状态（288）
     */
    @Override
    public void setAntifreezeStatus(String uuid, List<ChildDevice> childDevices, OnDeviceResultCallback callback) {

        // Sends the given child devices unchanged; answered at once on code 1.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> devs = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid).setChilddevices(childDevices);
        devs.add(deviceInfo);
        bean.setAct("setantifreezestate")
                .setCode(288)
                .setDevs(devs);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取地暖全部状态（289）
     */
    @Override
    public void getCentralFloorHeatingAllStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // Shares CentralConditionerStatesResponse with the AC query, so one callback type receives
        // floor-heating, fresh-air and AC states.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getFloorHeatingAllStates")
                .setCode(289)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }

    /**
     * 获取新风面板全部状态（290）
     */
    @Override
    public void getCentralFreshAirPanelAllStates(String uuid, OnCentralConditionerStatesCallback callback) {

        // Same response type as the floor-heating query, with code 290.
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("getFreshAirPanelAllStates")
                .setCode(290)
                .setUuid(uuid);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, CentralConditionerStatesResponse.class);
    }


    /**
     * 窗帘控制器添加注册监听器
     *
     * @param listener 监听器
     */
    @Override
    public void registerDevListener(OnCurtainMotorListener listener) {
        mOnCurtainMotorListenerList.add(listener);
    }

    /**
     * 窗帘控制器移除注册监听器
     *
     * @param listener 监听器
     */
    @Override
    public void unRegisterDevListener(OnCurtainMotorListener listener) {
        mOnCurtainMotorListenerList.remove(listener);
    }

    @Override
    public void getCurtainMotorSwitchLevel(String uuid, OnCurtainMotorCallback callback) {
        // Manage endpoint; the dev of CurtainMotorDevResponse reaches the callback.
        DeviceRequestBean bean = new DeviceRequestBean();
        ArrayList<DeviceInfo> deviceInfos = new ArrayList<>();
        DeviceInfo deviceInfo = new DeviceInfo().setUuid(uuid);
        deviceInfos.add(deviceInfo);
        bean.setAct("getlevel").setCode(231).setDevs(deviceInfos);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, CurtainMotorDevResponse.class);
    }

    @Override
    public void setCurtainMotorSwitchLevel(String uuid, int level, OnDeviceResultCallback callback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        List<DeviceInfo> deviceInfo = new ArrayList<>();
        deviceInfo.add(new DeviceInfo().setUuid(uuid).setValue(level + ""));
        // Uses the same act and code as setLampBrightness, controllight 215, with the level as the
        // value.
        bean.setAct("controllight")
                .setCode(215)
                .setDevs(deviceInfo);
        if (mGatewayParam != null) {
            bean.setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr());
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 推送设置
     */
    @Override
    public void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // If the reply text contains "ErrorMsg", only "Success" counts as success; other messages
        // become error "100".
        bean.setUserNo(mGatewayParam.getBindid())
                .setAct("setPush")
                .setUserPass(mGatewayParam.getBindstr())
                .setPushoption(pushSettingBean.getPushoption())
                .setAppSN(pushSettingBean.getAppSN())
                .setAppTAG(pushSettingBean.getAppTAG())
                .setAppLan(pushSettingBean.getAppLan());
        // Uid and aID are sent only when non-empty.
        if (!TextUtils.isEmpty(pushSettingBean.getUid())) {
            bean.setUid(pushSettingBean.getUid() + "");
        }
        if (!TextUtils.isEmpty(pushSettingBean.getaID())) {
            bean.setaID(pushSettingBean.getaID() + "");
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH, bean, BasePushResponse.class);
    }

    @Override
    public void getPushStatus(String uid, String aid, OnPushStatusCallback callback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // A reply containing "total" reaches OnPushStatusCallback.
        bean.setUserNo(mGatewayParam.getBindid())
                .setUserPass(mGatewayParam.getBindstr())
                .setAct("getPushStatus");
        if (!TextUtils.isEmpty(uid)) {
            bean.setUid(uid);
        }
        if (!TextUtils.isEmpty(aid)) {
            bean.setaID(aid);
        }
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVPUSH, bean, PushStatusResponse.class);
    }

    /**
     * 添加注册监听器
     *
     * @param listener{@link OnDefenceListener}
     */
    @Override
    public void registerDefenceAreaListener(OnDefenceListener listener) {
        // Defence listeners hear code-33 notices.
        mOnDefenceListenerList.add(listener);
    }

    /**
     * 移除注册监听器
     *
     * @param listener{@link OnDefenceListener}
     */
    @Override
    public void unRegisterDefenceAreaListener(OnDefenceListener listener) {
        mOnDefenceListenerList.remove(listener);
    }

    /**
     * 设置布撤防状态（0x0272）
     */
    @Override
    public void setDefenseStatus(int defenseId, int defenseStatus, OnDeviceResultCallback callback) {

        // Stored only so the code-33 notice can log the change; the HTTP reply's default branch
        // already answers "success".
        mOnDeviceResultCallback = callback;
        DeviceRequestBean bean = new DeviceRequestBean();
        // The bind string is also sent as the defence password.
        bean.setAct("SetDefensestatus")
                .setCode(626)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDefenseid(defenseId)
                .setDefensestatus(defenseStatus)
                .setDefensepassword(mGatewayParam.getBindstr());
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取布撤防状态（0x0276）
     */
    @Override
    public void getDefenseStatus(int defenseId, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // Code 630; the callback gets only "success", so the status itself reaches callers only
        // through code-33 notices to defence listeners.
        bean.setAct("getdefensestatus")
                .setCode(630)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDefenseid(defenseId);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_DEVSCENECONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取PM2.5控制器全部状态（0x010F）
     */
    @Override
    public void getPMStatus(String uuid, OnPMDevCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // PMStatusResponse hands devstate to OnPMDevCallback.
        bean.setAct("queryPMallstate")
                .setCode(271)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setUuid(uuid);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, PMStatusResponse.class);
    }

    /**
     * 获取计量电量（0x00FE）
     */
    @Override
    public void getElectricValue(String uuid, OnDeviceResultCallback callback) {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new DeviceInfo().setUuid(uuid));
        DeviceRequestBean bean = new DeviceRequestBean();
        // ReadElectricity is not in the act list, so the caller only gets "success"; readings
        // reach callers only through notices to OnElectricMeterDevListener.
        bean.setAct("ReadElectricity")
                .setCode(254)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取瞬时功率
     */
    @Override
    public void getPowerValue(String uuid, OnDeviceResultCallback callback) {

        DeviceRequestBean bean = new DeviceRequestBean();
        // The uuid goes at top level with code 272.
        bean.setAct("getpower")
                .setCode(272)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setUuid(uuid);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 获取LED灯（单色灯、变色灯通用）状态（0x00E6）
     */
    @Override
    public void getColorAmbianceLampStatus(String uuid, OnColorAmbianceLampStatusCallback callback) {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        deviceInfoList.add(new DeviceInfo().setUuid(uuid));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Manage endpoint, code 230.
        bean.setAct("getrgbw1")
                .setCode(230)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, ColorAmbianceLampStatusResponse.class);
    }

    /**
     * 控制灯颜色（0x00D6）
     */
    @Override
    public void setColorAmbianceLampColor(String uuid, int valuet, int valueOther, OnDeviceResultCallback callback) {

        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Both values go as decimal text.
        deviceInfoList.add(new DeviceInfo().setUuid(uuid).setValue(valuet + "").
                setValueother(valueOther + ""));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("controlhue")
                .setCode(214)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    /**
     * 自动色彩变化（0x0110）
     */
    @Override
    public void setAutoColorChange(String uuid, Integer option, Integer time, Integer hue, OnDeviceResultCallback callback) {
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        // Option, time and hue travel in one DeviceInfo; answered at once on code 1.
        deviceInfoList.add(new DeviceInfo().setUuid(uuid).setOption(option)
                .setTime(time)
                .setHue(hue));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("setAutomaticColorChange")
                .setCode(272)
                .setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr())
                .setDevs(deviceInfoList);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setLampBrightness(String uuid, int value, OnDeviceResultCallback onResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + value));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Brightness goes as decimal text.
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
        // Manage endpoint, code 213.
        bean.setAct("gettemperature").setCode(Integer.valueOf(213)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onCCTLampStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, bean, CCTLampStatusResponse.class);
    }

    @Override
    public void setCCTLampCT(String uuid, int ct, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + ct));
        DeviceRequestBean bean = new DeviceRequestBean();
        // Colour temperature goes as decimal text.
        bean.setAct("controltemperature").setCode(Integer.valueOf(216)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setElectricClothesAirerStatus(String deviceAddr, int motorStatus, int lightStatus, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // Motor status goes in value and light status in valueother.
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
        // Music id goes in value and volume in valueother.
        list.add(new DeviceInfo().setUuid(uuid).setValue("" + musicId).setValueother("" + volume));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("controlsoundandlightalarmstate").setCode(Integer.valueOf(279))
                .setAccessID(mGatewayParam.getAccessId()).setKey(mGatewayParam.getKey())
                .setBindid(mGatewayParam.getBindid()).setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getBrandListPath(String firmwareVersion, OnCodeLibraryBrandListCallback onLibraryBrandListCallback) {
        // The URL is the code-library base path, then the version, then "/brand.json"; version
        // "v2" ends in "v2/brand.json".
        startGetRequest(onLibraryBrandListCallback, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion + "/brand.json",
                BrandBeanResponse.class);
    }

    @Override
    public void getModelListPath(String firmwareVersion, OnCodeLibraryModelListCallback onLibraryModelListCallback) {
        // Same path ending in "/model.json"; the body text is returned unparsed.
        startGetRequest(onLibraryModelListCallback, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion + "/model.json",
                ModelResponse.class);
    }

    @Override
    public void downloadBinFile(String firmwareVersion, OnCodeLibraryBinCallback callback) {
        // The URL is the base path with the version appended and no file name; ModelResponse is
        // passed but not read.
        startDownloadRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_UPDATE_CODE_LIBRARY_BRAND_PATH + firmwareVersion,
                ModelResponse.class);
    }

    @Override
    public void updateInfraredCodeLibrary(String uuid, String versionCode, int lastNewVersion, Integer packageNumber, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // lastNewVersion travels in the infrared-device-type field and packageNumber in
        // packagenumber.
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
        // number and packageData go in one DeviceInfo; answered at once on code 1.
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
        // Same fields as updateInfraredCodeLibrary without the package number.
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
        // The uuid goes at top level; devstate reaches the callback.
        bean.setAct("getmeasuringsocketallstate").setCode(Integer.valueOf(273)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onMeteringSocketAllStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, MeterSocketBeanResponse.class);
    }

    @Override
    public void getMeteringCoefficient(String uuid, int type, OnDeviceResultCallback onDeviceResultCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // type goes as text.
        bean.setAct("getmeasuringcoefficient").setCode(Integer.valueOf(291)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid).setType("" + type);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void setLockedState(String uuid, Integer state, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        // State goes as decimal text.
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(state)));
        DeviceRequestBean bean = new DeviceRequestBean();
        bean.setAct("setlockedstate").setCode(Integer.valueOf(274)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getAllTheStatusOfTheThermostat(String uuid, OnThermostaAllStatusCallback callback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // The reply is unpacked into nine arguments by disposeResultCode.
        bean.setAct("getthermostatallstate").setCode(Integer.valueOf(275)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(callback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, ThermostaResponse.class);
    }

    @Override
    public void setThermostatTemperature(String uuid, Integer temperature, OnDeviceResultCallback onDeviceResultCallback) {
        List<DeviceInfo> list = new ArrayList<>();
        list.add(new DeviceInfo().setUuid(uuid).setValue(String.valueOf(temperature)));
        DeviceRequestBean bean = new DeviceRequestBean();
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
        // Act SetLockTime with code 248; the time goes as decimal text.
        bean.setAct("SetLockTime").setCode(Integer.valueOf(248)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setDevs(list);
        startRequest(onDeviceResultCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, BaseResponse.class);
    }

    @Override
    public void getAllDryingRackStatus(String uuid, OnDryingRackAllStatusCallback onDryingRackAllStatusCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // devstate reaches OnDryingRackAllStatusCallback.
        bean.setAct("QueryDryingRackAllState").setCode(Integer.valueOf(252)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onDryingRackAllStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, DryingRackResponse.class);
    }

    @Override
    public void getStandardBattery(String uuid, OnStandardBatteryCallback onStandardBatteryCallback) {
        DeviceRequestBean bean = new DeviceRequestBean();
        // Only the standardBattery value of the reply reaches the callback.
        bean.setAct("getStandardBattery").setCode(Integer.valueOf(281)).setAccessID(mGatewayParam.getAccessId())
                .setKey(mGatewayParam.getKey()).setBindid(mGatewayParam.getBindid())
                .setBindstr(mGatewayParam.getBindstr()).setUuid(uuid);
        startRequest(onStandardBatteryCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_CONTROL, bean, StandardBatteryResponse.class);
    }

    @Override
    public void getBindCamera(Integer bindType, String userid, OnResultCallback onResultCallback) {
    }
    /**
     * This is the timeout for requests whose real result is reported later through
     * mOnDeviceResultCallback. If that field is still set when this runs, it gets error 209, and
     * the field is then cleared so a late result or a second timeout cannot report again.
     *
     * Timeout handler for a pending device request. When it runs and the callback is still
     * registered, the caller gets error code 209 with the "not reported" failure text. The field
     * is then cleared, so a late reply or a second run cannot report again.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            if (mOnDeviceResultCallback != null) {
                Log.e("DeviceApiRequest", "onIRepeaterVer: onError" + mOnDeviceResultCallback);
                mOnDeviceResultCallback.onError(String.valueOf(DeviceResultCode.DEVICE_RESULT_not_Reported), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure_not_Reported));
                mOnDeviceResultCallback = null;
            }
        }
    }
    /**
     * This is the timeout for the getgatewayinfo2 status query. If
     * mOnRealTimeGatewayStatusCallback is still set, it gets error 0, and the field is cleared so
     * the callback fires at most once from here.
     *
     * Timeout handler for the real-time gateway status request. It works like MyRunnable but
     * reports code 0 with the generic failure text.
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
