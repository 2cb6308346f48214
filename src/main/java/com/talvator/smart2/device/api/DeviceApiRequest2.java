/*
 * Sends gateway commands as JSON POSTs and turns the gateway's WebSocket notices into callback and
 * listener calls. Each command method builds a DeviceRequestBean2, fills it with credentials from
 * the GatewayParam held by TalvaTorDevice, and hands it to startRequest; its method string also
 * forms the URL. disposeResultCode answers the caller from the typed reply, or, for state-changing
 * commands, parks the caller's callback in a field and starts a timeout message. disposeNoticeData
 * later completes that callback from a matching notice, cancels the timeout and tells registered
 * listeners. All reply, notice and timeout handling is posted to the main looper, so the
 * pending-callback fields are only touched from that thread.
 */
package com.talvator.smart2.device.api;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.BaseResponse;
import com.talvator.smart.base.OnBaseCallback;
import com.talvator.smart.device.TalvaTorDevice;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.BasePushResponse;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.bean.response.PushStatusResponse;
import com.talvator.smart.device.bean.response.WxGatewayInfoResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.sdk.api.ApiDeviceUrl2;
import com.talvator.smart.user.api.UserApiRequest;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart2.device.api.api_if.DefenceAreaIF2;
import com.talvator.smart2.device.api.api_if.GatewayIF2;
import com.talvator.smart2.device.api.api_if.GroupIF2;
import com.talvator.smart2.device.api.api_if.InfraredRepeaterIF2;
import com.talvator.smart2.device.api.api_if.LockHomeIF;
import com.talvator.smart2.device.api.api_if.PushIF2;
import com.talvator.smart2.device.api.api_if.SceneIF2;
import com.talvator.smart2.device.api.api_if.SwitchDeviceIF2;
import com.talvator.smart2.device.api.api_if.dev.CCTLightDevIF2;
import com.talvator.smart2.device.api.api_if.dev.ColorLightDevIF;
import com.talvator.smart2.device.api.api_if.dev.CurtainMotorDevIF2;
import com.talvator.smart2.device.api.api_if.dev.LightDevIF;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DefenseBean;
import com.talvator.smart2.device.bean.DeleteGroupParam;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.device.bean.HistoryParams;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.bean.NoticeBean;
import com.talvator.smart2.device.bean.PushSettingBean;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.bean.reported.DeviceReported;
import com.talvator.smart2.device.bean.reported.GroupDelReported;
import com.talvator.smart2.device.bean.reported.GroupReported;
import com.talvator.smart2.device.bean.reported.SceneReported;
import com.talvator.smart2.device.bean.request.DeviceRequestBean2;
import com.talvator.smart2.device.bean.response.DefenseResponse;
import com.talvator.smart2.device.bean.response.DeviceHistoryResponse2;
import com.talvator.smart2.device.bean.response.DeviceListResponse2;
import com.talvator.smart2.device.bean.response.DeviceResponse;
import com.talvator.smart.device.bean.response.GroupResponse;
import com.talvator.smart2.device.bean.response.PushStatusResponse2;
import com.talvator.smart.device.bean.response.SceneResponse;
import com.talvator.smart2.device.callback.OnDefenseCallback;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.device.callback.OnDeviceHistoryCallback2;
import com.talvator.smart2.device.callback.OnDeviceListCallback2;
import com.talvator.smart2.device.callback.OnDeviceStatusCallback;
import com.talvator.smart2.device.callback.OnGroupCallback2;
import com.talvator.smart2.device.callback.OnPushStatusCallback;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart.device.callback.OnWxGatewayCallback;
import com.talvator.smart2.device.listener.OnBaseListener;
import com.talvator.smart2.device.listener.OnChildGatewayListener;
import com.talvator.smart2.device.listener.OnCurtainMotorListener;
import com.talvator.smart2.device.listener.OnDefenceListener;
import com.talvator.smart2.device.listener.OnDevListener;
import com.talvator.smart2.device.listener.OnDoorLockListener;
import com.talvator.smart2.device.listener.OnGroupListener;
import com.talvator.smart2.device.listener.OnIRepeaterListener;
import com.talvator.smart2.device.listener.OnLightListener;
import com.talvator.smart2.device.listener.OnSceneListener;
import com.talvator.smart2.device.listener.OnSceneSwitchListener;
import com.talvator.smart2.device.listener.OnSensorListener;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart2.device.listener.OnSwitchListener;
import com.talvator.smart.device.listener.OnTaskListener;
import com.talvator.smart2.device.listener.OnTimerTaskListener;
import com.talvator.smart2.device.listener.OnUpdateGatewayListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

/**
 * One instance holds the HTTP client, the notice socket, the timeout handler and one
 * pending-callback slot for each kind of awaited command, and serves every interface listed here.
 * Most listener lists are static, so every instance shares them. The callback slots and
 * mOnSceneSwitchListenerList belong to the instance that sent the request or registered the
 * listener, so a notice only completes callbacks stored on the instance whose socket received it.
 */
public class DeviceApiRequest2 extends Base implements GatewayIF2, SwitchDeviceIF2, SceneIF2, InfraredRepeaterIF2, GroupIF2, LightDevIF, CCTLightDevIF2, ColorLightDevIF, CurtainMotorDevIF2, LockHomeIF, DefenceAreaIF2, PushIF2 {

    private static final String TAG = "DeviceApiRequest2";
    /**
     * Client used by startRequest for every command POST. The constructor fills it through
     * okhttpclient(), so it is non-null once construction has finished.
     */
    OkHttpClient mOkHttpClient;
    /**
     * Socket that carries login, heartbeat and notices. startWebSocket closes and replaces it,
     * close() sets it to null, and the heartbeat task sends nothing while it is null.
     */
    WebSocket mWebSocket;
    /**
     * Separate client for the notice socket, built in the constructor with 300 second connect,
     * read and write timeouts. The command client has different timeouts.
     */
    OkHttpClient mWebSocketClient;
    /**
     * Heartbeat timer. Each "Login OK" reply cancels and purges the previous timer before
     * scheduling a new one, so repeated logins on a reconnecting socket do not stack heartbeat
     * schedules.
     */
    Timer mTimer;
    /**
     * Handler bound to the main looper; both constructor branches end up there. HTTP results and
     * socket notices are posted to it, so they run on the same thread as the timeout messages of
     * mHandlerCallback and cannot interleave with them.
     */
    private Handler mHandler;
    /**
     * 默认网关参数
     */
    GatewayParam defaultGatewayParam = new GatewayParam().setBindid("17").setBindstr("YOUR_BIND_STR");
    /**
     * Set up in the constructor with the pattern "#.00": exactly two fraction digits and no forced
     * integer digit. For example, 3.5 becomes "3.50" and 0.5 becomes ".50".
     */
    DecimalFormat df;
    /**
     * Symbols given to df with the decimal separator fixed to '.', so formatted numbers do not
     * take the separator of the device locale.
     */
    DecimalFormatSymbols dfs;
    /**
     * 1--使用用户objectid登录推送服务
     * 2--第三方公众号，使用wxCode登录推送服务
     */
    int appType = 1;


    /**
     * 设置SetGatewayParam,之后设置bindid和bindstr
     */
    @Override
    public void setGatewayParam(GatewayParam gatewayParam) {
        // TalvaTorDevice.getInstance().close() runs before the connection is rebuilt from the new
        // parameter. The old socket is also closed inside startWebSocket, so a caller does not
        // need to call close() first.
        TalvaTorDevice.getInstance().close();
        // The given parameter is used only when it and its bindid are both non-null; otherwise
        // defaultGatewayParam with bindid "17" logs in. Example: passing new GatewayParam() with
        // no bindid opens the socket with the default pair.
        if (gatewayParam != null && gatewayParam.getBindid() != null) {
            startWebSocket(gatewayParam);
        } else {
            startWebSocket(defaultGatewayParam);
        }
    }

    /**
     * 获取网关信息
     */
    @Override
    public void getGatewayInfo(OnDeviceResultCallback onBaseCallback) {
        // With no GatewayParam stored on TalvaTorDevice, the call returns without sending
        // anything, and the callback receives neither success nor error.
        if (TalvaTorDevice.getInstance().getGatewayParam() != null)
            getGatewayInfo(TalvaTorDevice.getInstance().getGatewayParam(), onBaseCallback);
    }

    /**
     * 获取指定网关的信息
     */
    @Override
    public void getGatewayInfo(GatewayParam gatewayParam, OnDeviceResultCallback onBaseCallback) {

        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();

        // startRequest appends this method string to ApiDeviceUrl2.talvator_base to form the URL.
        // disposeResultCode also switches on it when deciding whether a timeout must be started.
        deviceRequestBean2.setMethod("gateway/getproperties");
        // When gatewayParam is null, the request goes out with no AccessID, key, uid or pwd, and
        // the gateway decides how to answer it.
        if (gatewayParam != null) {
            // Credentials map as follows: accessId to AccessID, key to key, bindid to uid and
            // bindstr to pwd. The other command methods copy the same four values from the
            // GatewayParam stored on TalvaTorDevice.
            deviceRequestBean2.setAccessID(gatewayParam.getAccessId()).setKey(gatewayParam.getKey())
                    .setUid(gatewayParam.getBindid()).setPwd(gatewayParam.getBindstr());
        }


        // Because the reply class is GatewayResponse, a code-200 reply is first saved through
        // TalvaTorDevice.saveGatewayData and only then reported as onSuccess("success"). Later
        // getGatewayInfo(callback) calls depend on that stored parameter.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, GatewayResponse.class);
    }

    /**
     * 添加子网关
     */
    @Override
    public void addChildGateway(String childGatewayId, String childGatewayPwd, OnDeviceResultCallback onBaseCallback) {
        // Registers a child gateway by id and password. No callback slot is kept for this command.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        DeviceRequestBean2.Param params = new DeviceRequestBean2.Param();
        // The child gateway id and password ride in the Param object, beside the credentials
        // copied below.
        deviceRequestBean2.setMethod("gateway/addchildgateway").setParams(params
                .setChildGatewayId(childGatewayId)
                .setChildGatewayPwd(childGatewayPwd));
        // Skipped when TalvaTorDevice holds no GatewayParam; the gateway then receives the command
        // without credentials.
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // "gateway/addchildgateway" has no timeout number in disposeResultCode. A code-200 reply
        // therefore goes straight to onSuccess("success", body), while the event.childGateway.set
        // notice only reaches OnChildGatewayListener instances.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);

    }

    /**
     * 删除子网关
     */
    @Override
    public void deleteChildGateway(String childGatewayId, String childGatewayPwd, OnDeviceResultCallback onBaseCallback) {
        // Same request shape as addChildGateway with the "gateway/delchildgateway" method. The
        // caller is answered from the HTTP reply, and the event.childGateway.del notice goes to
        // child-gateway listeners only.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        DeviceRequestBean2.Param params = new DeviceRequestBean2.Param();
        deviceRequestBean2.setMethod("gateway/delchildgateway").setParams(params
                .setChildGatewayId(childGatewayId)
                .setChildGatewayPwd(childGatewayPwd));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // BaseResponse with a method outside the timeout table leads to an immediate success
        // carrying the raw reply body.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 添加设备
     */
    @Override
    public void addDevice(String childGatewayId, final OnDeviceResultCallback onBaseCallback) {
        // Opens the join window on a child gateway. State 1 with time 60 asks the gateway to
        // accept new devices; stopAddDevice sends state 0 and time 0 on the same method.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/setpermitjoin").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(childGatewayId).setState(1).setTime(60));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // The callback waits here until an event.permitJoin.set notice answers it with the
        // notice's childGatewayId, or until message 7, scheduled 10000 ms after a code-200 reply,
        // reports request_failure.
        mAddDeviceCallback = onBaseCallback;
        // A non-null callback is required. startRequest returns at once for null, so the command
        // would not be sent at all.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 停止添加设备
     */
    @Override
    public void stopAddDevice(String childGatewayId, final OnDeviceResultCallback onBaseCallback) {
        // Same "gateway/setpermitjoin" method as addDevice, so it maps to the same timeout message
        // 7 and the same permitJoin notice.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/setpermitjoin").setParams(new DeviceRequestBean2.Param().setChildGatewayId(childGatewayId).setState(0).setTime(0));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Shares the mAddDeviceCallback slot with addDevice. Calling stop while an add is pending
        // replaces the add's callback, and the next permitJoin notice or message 7 answers only
        // the newer one.
        mAddDeviceCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 添加设备 传入IEEE地址
     */
    @Override
    public void addDeviceWithIEEE(List<String> childGatewayIds, final OnDeviceResultCallback onBaseCallback) {

    }

    /**
     * 删除设备
     */
    @Override
    public void deleteDevice(String childGatewayId, String deviceUid, OnDeviceResultCallback onBaseCallback) {
        // Removes one device identified by child gateway id and device uid.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/deldevice").setParams(new DeviceRequestBean2.Param().setChildGatewayId(childGatewayId).setDeviceUid(deviceUid));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.device.del notice, which passes the notice's childGatewayId to
        // onSuccess, or by message 8 after 10000 ms with request_failure.
        mDelDeviceCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 获取网关下所有设备的状态
     */
    @Override
    public void getDeviceList(OnDeviceListCallback2 onBaseCallback) {
        // Requests every device known to the gateway. No parameters are needed beyond the
        // credentials.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/getgatewaydevice");
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // DeviceListResponse2 makes a code-200 reply call OnDeviceListCallback2.onSuccess with the
        // device list taken from the reply params.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, DeviceListResponse2.class);
    }

    /**
     * 获取指定设备的状态
     */
    @Override
    public void getDevice(String childGatewayId, String deviceUid, OnDeviceCallback onBaseCallback) {
        // Queries one device by child gateway id and device uid.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/getdeviceinfo").setParams(new DeviceRequestBean2.Param().setChildGatewayId(childGatewayId).setDeviceUid(deviceUid));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // With DeviceResponse, success passes the reply's params object to
        // OnDeviceCallback.onSuccess.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, DeviceResponse.class);
    }

    /**
     * 获取单个设备的历史记录
     */
    @Override
    public void getHistoryForDevice(HistoryParams historyParams, OnDeviceHistoryCallback2 onBaseCallback) {
        // historyParams must be non-null, since six of its getters are read while the Param is
        // built.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Child gateway id, device uid, type, limit and start and end times are copied one to one
        // into the request Param.
        deviceRequestBean2.setMethod("log/bydevice").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(historyParams.getChildGatewayId()).setDeviceUid(historyParams.getDeviceUid())
                .setType(historyParams.getType()).setLimit(historyParams.getLimit())
                .setStartTime(historyParams.getStartTime()).setEndTime(historyParams.getEndTime()));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // DeviceHistoryResponse2 makes a code-200 reply pass its params to
        // OnDeviceHistoryCallback2.onSuccess.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, DeviceHistoryResponse2.class);
    }

    /**
     * 获取网关的历史记录
     */
    @Override
    public void getHistoryForGateway(HistoryParams historyParams, OnDeviceHistoryCallback2 onBaseCallback) {

    }

    /**
     * 修改设备名
     */
    @Override
    public void updateDeviceName(String childGatewayId, String deviceUid, String deviceType, int index, String name, OnDeviceResultCallback onBaseCallback) {
        // index tells the gateway which output of a multi-channel device is renamed. The matching
        // notice reports the new name in name or in name0 to name3.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/devnameset").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(childGatewayId).setDeviceUid(deviceUid)
                .setDeviceType(deviceType).setIndex(index).setName(name));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.name.set notice, which also tells device listeners, or by message
        // 4 after 10000 ms.
        mSetDeviceNameCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 获取网关操作记录
     */
    @Override
    public void getOperateRecord(Long startTime, Long endTime, Integer limit, OnDeviceResultCallback onBaseCallback) {
        // Start time, end time and limit are boxed values passed through as given; the callback
        // gets the raw reply body on success.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("operation/bygateway").setParams(new DeviceRequestBean2.Param()
                .setStartTime(startTime).setEndTime(endTime).setLimit(limit));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // "operation/bygateway" is not in the timeout table, so a code-200 reply reaches
        // onSuccess("success", body) and the caller reads the record from that body.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 升级网关
     */
    @Override
    public void upgradeForGM(String gmUrl, String sysUrl, OnDeviceResultCallback onBaseCallback) {
        // Each URL is copied only when TextUtils.isEmpty reports it as non-empty. Null or ""
        // leaves that Param field unset, so one call can carry either URL alone.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        DeviceRequestBean2.Param param = new DeviceRequestBean2.Param();
        if (!TextUtils.isEmpty(gmUrl))
            param.setGmUrl(gmUrl);
        if (!TextUtils.isEmpty(sysUrl)) {
            param.setSysUrl(sysUrl);
        }
        // Progress of the upgrade arrives later as event.fwProgress.post notices, which are handed
        // to OnUpdateGatewayListener instances.
        deviceRequestBean2.setMethod("gateway/upgradegm").setParams(param);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 请求网关日志
     */
    @Override
    public void updateGatewayLog(OnDeviceResultCallback onBaseCallback) {
        // The HTTP reply is delivered at once as onSuccess("success", body). A later event.log.get
        // notice is parsed but not forwarded to any listener.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("gateway/getlog");
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 开关设备
     */
    @Override
    public void setSwitchDeviceStatus(DeviceBean2 deviceBean2, Integer state, OnDeviceStatusCallback onBaseCallback) {
        // Adjusts the requested state for one device type string only. Example: type "0x04030001"
        // with state 1 sends 15361, while state 0 or any other type is sent unchanged. state must
        // be non-null, because state.equals(1) is called on it.
        if ("0x04030001".equals(deviceBean2.getDeviceType()) && state.equals(1))
            state = state + 15360;
        // Device uid, child gateway id and index identify the switch channel. The same three
        // values later pick the matching event.state.post notice.
        DeviceRequestBean2.Param param = new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid())
                .setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex())
                .setDeviceType(deviceBean2.getDeviceType())
                .setState(state);
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/setswitch").setParams(param);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Kept so the state notice handler can check that a notice belongs to this request before
        // completing the callback.
        setSwitchDeviceStatusDeviceBean = deviceBean2;
        // Lifecycle of the callback: onRequestSuccess on a code-200 reply, onRequestTo3S 2000 ms
        // later if no matching state notice has come, onExecuteSuccess(state) on a matching
        // notice, or onError after 10000 ms.
        mSetDeviceStateCallback = onBaseCallback;
        // The reply class is BaseResponse, so the "device/setswitch" entry (message 26) in
        // disposeResultCode decides the timing above.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 配置开关切换的场景
     */
    @Override
    public void updateSceneSwitch(DeviceBean2 deviceBean2, SceneSwitchBean2 sceneSwitch, OnDeviceResultCallback
            onBaseCallback) {
        // The scene to switch to is sent as sceneState, next to the device's channel identity.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/setsceneState").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setSceneState(sceneSwitch));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.sceneState.add notice, or by message 13 after 10000 ms.
        mUpdateSceneSwitchCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);

    }

    /**
     * 获得所有联动场景
     */
    @Override
    public void getAllScenes(OnSceneCallback onBaseCallback) {
        // Reads every linkage scene; the method string is sent exactly as written.
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("autosence/getall");
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // SceneResponse makes a code-200 reply pass the autoScenes list to
        // OnSceneCallback.onSuccess.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, SceneResponse.class);
    }

    /**
     * 执行场景
     */
    @Override
    public void startScene(String name, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The scene is run by name with order fixed at 1.
        deviceRequestBean2.setMethod("autosence/exec").setParams(new DeviceRequestBean2.Param().setName(name).setOrder(1));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.autoScene.exec notice, which also tells scene listeners the scene
        // name, or by message 3 after 10000 ms.
        mStartSceneCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 创建或替换联动场景
     */
    @Override
    public void createOrUpdateScene(AutoSceneBean autoSceneBean, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The AutoSceneBean itself is serialized as the params object. The same call creates a
        // scene or replaces one, depending on what the gateway already holds.
        deviceRequestBean2.setMethod("autosence/add").setParams(autoSceneBean);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.autoScene.add notice, parsed as SceneReported, or by message 1
        // after 10000 ms.
        mCreateOrUpdateSceneCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 删除联动场景
     */
    @Override
    public void deleteScene(String name, int order, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Name and order together select the scene to delete.
        deviceRequestBean2.setMethod("autosence/del").setParams(new DeviceRequestBean2.Param().setName(name).setOrder(order));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.autoScene.del notice, or by message 2 after 10000 ms.
        mDelSceneCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Adds an infrared child device under a repeater. The child's name is sent both inside
     * childDevice and as the top-level name.
     */
    @Override
    public void addInfraredChildDevice(DeviceBean2 deviceBean2, InfraredChildDevice infraredChildDevice, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // deviceType + "" turns the type into a String, which also turns a null type into the text
        // "null" instead of leaving it unset.
        deviceRequestBean2.setMethod("device/addinfraredchilddevice").setParams(new DeviceRequestBean2.Param()
                .setDeviceType(deviceBean2.getDeviceType() + "").setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setChildDevice(infraredChildDevice).setName(infraredChildDevice.getName()));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.childDevice.add notice, or by message 9 after 10000 ms.
        mAddInfraredChildDeviceCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Adds learned objects to a repeater; the objects travel inside childDevice.
     */
    @Override
    public void addInfraredLearnObjects(DeviceBean2 deviceBean2, InfraredChildDevice infraredChildDevice, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/addinfraredlearnobjects").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                        .setDeviceType(deviceBean2.getDeviceType()).setChildDevice(infraredChildDevice));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.learnObjects.add notice, or by message 10 after 10000 ms.
        mAddInfraredLearnObjectsCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Deletes an infrared child device by name; only the name is filled in the nested
     * InfraredChildDevice.
     */
    @Override
    public void deleteInfraredChildDevice(DeviceBean2 deviceBean2, String name, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/delinfraredchilddevice").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                .setDeviceType(deviceBean2.getDeviceType()).setChildDevice(new InfraredChildDevice().setName(name)));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Stored so the event.childDevice.del handler completes the callback only when the
        // notice's child name equals this name. Deletions of other children leave the callback
        // waiting.
        deleteInfraredChildDeviceName = name;
        // If no notice with this name arrives, message 11 reports request_failure after 10000 ms.
        mDelInfraredChildDeviceCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Starts matching a child device type. No callback slot is kept, so the caller is answered
     * from the HTTP reply, and the match result later reaches OnIRepeaterListener.onMatchingResult
     * via event.childDevice.match.
     */
    @Override
    public void startMatchInfraredChildDevice(DeviceBean2 deviceBean2, Integer deviceType, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/matchchilddevice").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                .setDeviceType(deviceBean2.getDeviceType()).setChildDevice(new InfraredChildDevice().setDeviceType(deviceType)));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Starts matching one learned function given by device type and funcId. The result arrives as
     * event.learnObject.match and goes to OnIRepeaterListener.onMatchingResultForLearn.
     */
    @Override
    public void startMatchInfraredLearn(DeviceBean2 deviceBean2, Integer deviceType, int funcId, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/matchlearnObject").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                .setDeviceType(deviceBean2.getDeviceType())
                .setLearnObject(new InfraredChildDevice.LearnObject().setDeviceType(deviceType).setFuncId(funcId)));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * Sends one infrared key given by child name, child device type and funcId.
     */
    @Override
    public void controlInfrared(DeviceBean2 deviceBean2, String name, int deviceType, int funcId, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        deviceRequestBean2.setMethod("device/controlchilddevice").setParams(new DeviceRequestBean2.Param()
                .setChildGatewayId(deviceBean2.getChildGatewayId()).setDeviceUid(deviceBean2.getDeviceUid())
                .setDeviceType(deviceBean2.getDeviceType()).setChildDevice(new InfraredChildDevice()
                        .setDeviceType(deviceType).setFuncId(funcId).setName(name)));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // The callback and the two values below must all be set before the request goes out,
        // because the event.infraed.ctrl handler compares the notice's type and funcId with them.
        mControlInfraredCallback = onBaseCallback;
        // Example: funcId 5 with deviceType 2 is completed only by a control notice whose child
        // reports type 2 and funcId 5. Any other key press leaves the callback pending until
        // message 12 fires.
        controlInfraredFunId = funcId;
        controlInfraredDeviceType = deviceType;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 请求超时后回调失败
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerCallback = new Handler(Looper.getMainLooper()) {
        // Timeout side of the notice pairing. Each case reports code "0" with the request_failure
        // text to its callback slot and clears it. A notice that arrives after that finds the slot
        // null and only informs listeners.
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage: " + msg.what);
            // Each message number names exactly one callback slot, and disposeResultCode chooses
            // the number from the request method. Both sides must change together when a command
            // is added.
            switch (msg.what) {
                // A null check precedes every onError, because a matching notice may have cleared
                // the slot first.
                case 12:
                    if (mControlInfraredCallback != null) {
                        mControlInfraredCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mControlInfraredCallback = null;
                    }
                    break;
                case 13:
                    if (mUpdateSceneSwitchCallback != null) {
                        mUpdateSceneSwitchCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mUpdateSceneSwitchCallback = null;
                    }
                    break;
                case 11:
                    if (mDelInfraredChildDeviceCallback != null) {
                        mDelInfraredChildDeviceCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mDelInfraredChildDeviceCallback = null;
                    }
                    break;
                case 10:
                    if (mAddInfraredLearnObjectsCallback != null) {
                        mAddInfraredLearnObjectsCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mAddInfraredLearnObjectsCallback = null;
                    }
                    break;
                case 9:
                    if (mAddInfraredChildDeviceCallback != null) {
                        mAddInfraredChildDeviceCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mAddInfraredChildDeviceCallback = null;
                    }
                    break;
                case 8:
                    if (mDelDeviceCallback != null) {
                        mDelDeviceCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mDelDeviceCallback = null;
                    }
                    break;
                case 7:
                    if (mAddDeviceCallback != null) {
                        mAddDeviceCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mAddDeviceCallback = null;
                    }
                    break;
                case 1:
                    if (mCreateOrUpdateSceneCallback != null) {
                        mCreateOrUpdateSceneCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mCreateOrUpdateSceneCallback = null;
                    }
                    break;
                case 2:
                    if (mDelSceneCallback != null) {
                        mDelSceneCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mDelSceneCallback = null;
                    }
                    break;
                case 3:
                    if (mStartSceneCallback != null) {
                        mStartSceneCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mStartSceneCallback = null;
                    }
                    break;
                case 4:
                    if (mSetDeviceNameCallback != null) {
                        mSetDeviceNameCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetDeviceNameCallback = null;
                    }
                    break;
                case 19:
                    if (mSetCurtainMotorSwitchLevelCallback != null) {
                        mSetCurtainMotorSwitchLevelCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetCurtainMotorSwitchLevelCallback = null;
                    }
                    break;
                // The 2000 ms early warning for switch commands. It calls onRequestTo3S but keeps
                // the slot, so the same callback can still get onExecuteSuccess or the message 26
                // timeout.
                case 2601:
                    if (mSetDeviceStateCallback != null) {
                        mSetDeviceStateCallback.onRequestTo3S();
                    }
                    break;
                // Clears mGetAllGroupCallback with an error when message 14 arrives.
                case 14:
                    if (mGetAllGroupCallback != null) {
                        mGetAllGroupCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mGetAllGroupCallback = null;
                    }
                    break;
                case 15:
                    if (mAddGroupCallback != null) {
                        mAddGroupCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mAddGroupCallback = null;
                    }
                    break;
                case 16:
                    if (mDeleteGroupCallback != null) {
                        mDeleteGroupCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mDeleteGroupCallback = null;
                    }
                    break;
                case 17:
                    if (mSetGroupNameCallback != null) {
                        mSetGroupNameCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetGroupNameCallback = null;
                    }
                    break;
                case 18:
                    if (mSetCCTLampCTCallback != null) {
                        mSetCCTLampCTCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetCCTLampCTCallback = null;
                    }
                    break;
                case 20:
                    if (mUnlockWithHomeLockCallback != null) {
                        mUnlockWithHomeLockCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mUnlockWithHomeLockCallback = null;
                    }
                    break;
                case 21:
                    if (mSetColorWithColorLightCallback != null) {
                        mSetColorWithColorLightCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetColorWithColorLightCallback = null;
                    }
                    break;
                case 22:
                    if (mSetBrightnessWithLightCallback != null) {
                        mSetBrightnessWithLightCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetBrightnessWithLightCallback = null;
                    }
                    break;
                case 23:
                    if (mSetDefenseStatusCallback != null) {
                        mSetDefenseStatusCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetDefenseStatusCallback = null;
                    }
                    break;
                case 24:
                    if (mAddDefenseCallback != null) {
                        mAddDefenseCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mAddDefenseCallback = null;
                    }
                    break;
                case 25:
                    if (mDelDefenseCallback != null) {
                        mDelDefenseCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mDelDefenseCallback = null;
                    }
                    break;
                // Final timeout for switch commands, 10000 ms after the code-200 reply; a matching
                // event.state.post removes it first.
                case 26:
                    if (mSetDeviceStateCallback != null) {
                        mSetDeviceStateCallback.onError(String.valueOf(0), TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        mSetDeviceStateCallback = null;
                    }
                    break;

            }
        }
    };


    /**
     * 解析通知数据，关闭回调
     */
    private void disposeNoticeData(final String data) {
        // Notices come from the WebSocket reader thread. Posting to mHandler moves all slot
        // checks, removeMessages calls and listener calls onto the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Branches test substrings of the raw text in order, and only the first branch
                // that matches runs. Any exception, such as a parse error or a missing params
                // object, is caught below, so the pending callback is left for its timeout.
                try {
                    //添加防区
                    if (data.contains("event.defense.add")) {
                        // For defense notices the params carry gatewayId, defenseId, name, state
                        // and members.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Completes addDefense: message 24 is removed before onSuccess, so the
                        // timeout cannot also report an error.
                        if (mAddDefenseCallback != null) {
                            mHandlerCallback.removeMessages(24);
                            mAddDefenseCallback.onSuccess("success");
                            mAddDefenseCallback = null;
                        }
                        // Each listener gets a new DefenseBean built from the notice's name,
                        // defenseId, state and members.
                        if (mOnDefenceListenerList.size() > 0) {
                            for (OnDefenceListener onDefenceListener : mOnDefenceListenerList) {
                                onDefenceListener.onAddDefense(deviceReported.getParams().getGatewayId(),
                                        new DefenseBean().setName(deviceReported.getParams().getName())
                                                .setDefenseId(deviceReported.getParams().getDefenseId())
                                                .setState(deviceReported.getParams().getState())
                                                .setMembers(deviceReported.getParams().getMembers()));
                            }
                        }
                    } else if (data.contains("event.defense.del")) {
                        // Completes deleteDefense by removing message 24's counterpart, message
                        // 25, then tells listeners the gateway, defenseId and name.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mDelDefenseCallback != null) {
                            mHandlerCallback.removeMessages(25);
                            mDelDefenseCallback.onSuccess("success");
                            mDelDefenseCallback = null;
                        }
                        if (mOnDefenceListenerList.size() > 0) {
                            for (OnDefenceListener onDefenceListener : mOnDefenceListenerList) {
                                onDefenceListener.onDeleteDefense(deviceReported.getParams().getGatewayId(),
                                        deviceReported.getParams().getDefenseId(),
                                        deviceReported.getParams().getName());
                            }
                        }
                    } else if (data.contains("event.defenseState.set")) {
                        // Completes setDefenseStatus (message 23) and reports the new state to
                        // every defence listener.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mSetDefenseStatusCallback != null) {
                            mHandlerCallback.removeMessages(23);
                            mSetDefenseStatusCallback.onSuccess("success");
                            mSetDefenseStatusCallback = null;
                        }
                        if (mOnDefenceListenerList.size() > 0) {
                            for (OnDefenceListener onDefenceListener : mOnDefenceListenerList) {
                                onDefenceListener.onDefenseStatus(deviceReported.getParams().getGatewayId(),
                                        deviceReported.getParams().getDefenseId(),
                                        deviceReported.getParams().getName(),
                                        deviceReported.getParams().getState());
                            }
                        }
                    } else if (data.contains("event.fwProgress.post")) {//升级进度
                        // Carries only gatewayId and the upgrade step; there is no callback slot
                        // for upgrades.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnUpdateGatewayListenerList.size() > 0) {
                            for (OnUpdateGatewayListener onUpdateGatewayListener : mOnUpdateGatewayListenerList) {
                                if (onUpdateGatewayListener instanceof OnUpdateGatewayListener) {
                                    onUpdateGatewayListener.onUpdateProgress(deviceReported.getParams().getGatewayId(),
                                            deviceReported.getParams().getStep());
                                }
                            }
                        }
                    } else if (data.contains("event.colorTemp.post")) {//CCT电灯控制
                        // Colour temperature notice. It completes setCTWithCCTLight (message 18)
                        // and reaches only those switch listeners that are OnLightListener
                        // instances.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mSetCCTLampCTCallback != null) {
                            mHandlerCallback.removeMessages(18);
                            mSetCCTLampCTCallback.onSuccess("success");
                            mSetCCTLampCTCallback = null;
                        }
                        if (mSwitchListListener.size() > 0) {
                            for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                if (onSwitchListener instanceof OnLightListener) {
                                    ((OnLightListener) onSwitchListener).onLightCT(deviceReported.getParams());
                                }
                            }
                        }
                    } else if (data.contains("event.hue.post")) {//色电灯控制
                        // The hue notice completes setColorWithColorLight (message 21), even
                        // though that request also changed saturation.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mSetColorWithColorLightCallback != null) {
                            mHandlerCallback.removeMessages(21);
                            mSetColorWithColorLightCallback.onSuccess("success");
                            mSetColorWithColorLightCallback = null;
                        }
                        if (mSwitchListListener.size() > 0) {
                            for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                if (onSwitchListener instanceof OnLightListener) {
                                    ((OnLightListener) onSwitchListener).onLightHue(deviceReported.getParams());
                                }
                            }
                        }
                    } else if (data.contains("event.saturation.post")) {//色电灯控制
                        // The saturation notice only informs light listeners; no callback waits on
                        // it.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mSwitchListListener.size() > 0) {
                            for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                if (onSwitchListener instanceof OnLightListener) {
                                    ((OnLightListener) onSwitchListener).onLightSaturability(deviceReported.getParams());
                                }
                            }
                        }
                    } else if (data.contains("event.lockOpen.post")) {//门锁操作结果
                        // The unlock result is passed with the notice uptime. This branch does not
                        // complete the unlock callback.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDoorLockListenerList.size() > 0) {
                            for (OnDoorLockListener onDoorLockListener : mOnDoorLockListenerList) {
                                if (onDoorLockListener != null) {
                                    onDoorLockListener.onUnlockResult(deviceReported.getParams(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.lockRemote.post")) {//门锁开关门
                        // The lockRemote notice reports the lock state to door-lock listeners.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDoorLockListenerList.size() > 0) {
                            for (OnDoorLockListener onDoorLockListener : mOnDoorLockListenerList) {
                                if (onDoorLockListener != null) {
                                    onDoorLockListener.onLockStatus(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getDeviceType(), deviceReported.getParams().getLockRemote());
                                }
                            }
                        }
                        // Listeners are informed before the unlock callback; this notice completes
                        // the callback and removes message 20.
                        if (mUnlockWithHomeLockCallback != null) {
                            mHandlerCallback.removeMessages(20);
                            mUnlockWithHomeLockCallback.onSuccess("success");
                            mUnlockWithHomeLockCallback = null;
                        }
                    } else if (data.contains("event.activeTime.post")) {//门锁活跃时间
                        // Reports the lock's active time together with its channel identity.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDoorLockListenerList.size() > 0) {
                            for (OnDoorLockListener onDoorLockListener : mOnDoorLockListenerList) {
                                if (onDoorLockListener != null) {
                                    onDoorLockListener.onLockActive(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getDeviceType(), deviceReported.getParams().getActiveTime());
                                }
                            }
                        }
                    } else if (data.contains("event.groupName.set")) {//修改分组名
                        // Group notices are parsed as GroupReported, whose params carry order, new
                        // name and old name.
                        GroupReported groupReported = FbCommonUtils.mGson.fromJson(data, GroupReported.class);
                        if (mOnGroupListenerList.size() > 0) {
                            for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                if (onGroupListener != null) {
                                    onGroupListener.onUpdateGroupName(groupReported.getParams().getOrder(), groupReported.getParams().getNewName(), groupReported.getParams().getOldName());
                                }
                            }
                        }
                        // Completes updateGroupName (message 17) after the listeners have run.
                        if (mSetGroupNameCallback != null) {
                            mHandlerCallback.removeMessages(17);
                            mSetGroupNameCallback.onSuccess("success");
                            mSetGroupNameCallback = null;
                        }
                    } else if (data.contains("event.groups.del")) {//删除分组
                        // Deleted groups are parsed as GroupDelReported. The log line reads
                        // getGroups().size(), so a notice without a group list throws here and is
                        // logged by the outer catch.
                        GroupDelReported groupDelReported = FbCommonUtils.mGson.fromJson(data, GroupDelReported.class);
                        Log.e(TAG, "run: " + groupDelReported.getParams().getGroups().size());
                        if (mOnGroupListenerList.size() > 0) {
                            for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                if (onGroupListener != null) {
                                    onGroupListener.onDeleteGroup(groupDelReported.getParams().getGroups());
                                }
                            }
                        }
                        // Completes deleteGroups (message 16).
                        if (mDeleteGroupCallback != null) {
                            mHandlerCallback.removeMessages(16);
                            mDeleteGroupCallback.onSuccess("success");
                            mDeleteGroupCallback = null;
                        }
                    } else if (data.contains("event.groups.add")) {//批量添加分组
                        // Added or updated groups are listed in params; listeners get the whole
                        // list at once.
                        GroupReported groupReported = FbCommonUtils.mGson.fromJson(data, GroupReported.class);
                        Log.e(TAG, "run: " + groupReported.getParams().getGroups().size());
                        if (mOnGroupListenerList.size() > 0) {
                            for (OnGroupListener onGroupListener : mOnGroupListenerList) {
                                if (onGroupListener != null) {
                                    onGroupListener.onAddGroup(groupReported.getParams().getGroups());
                                }
                            }
                        }
                        // Completes addOrUpdateGroups (message 15).
                        if (mAddGroupCallback != null) {
                            mHandlerCallback.removeMessages(15);
                            mAddGroupCallback.onSuccess("success");
                            mAddGroupCallback = null;
                        }
                    } else if (data.contains("event.deviceState.set")) {
                        // Passes gatewayId, defenseId, name and state to onDefenseStatus, the same
                        // listener method as event.defenseState.set, without touching any callback
                        // slot.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDefenceListenerList.size() > 0) {
                            for (OnDefenceListener onDefenceListener : mOnDefenceListenerList) {
                                onDefenceListener.onDefenseStatus(deviceReported.getParams().getGatewayId(),
                                        deviceReported.getParams().getDefenseId(),
                                        deviceReported.getParams().getName(),
                                        deviceReported.getParams().getState());
                            }
                        }
                    } else if (data.contains("event.childGateway.set")) {//添加子网关
                        // Reports the added child gateway's id and password to child-gateway
                        // listeners.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnChildGatewayListenerList.size() > 0) {
                            for (OnChildGatewayListener onChildGatewayListener : mOnChildGatewayListenerList) {
                                if (onChildGatewayListener != null) {
                                    onChildGatewayListener.onAddChildGateway(deviceReported.getParams().getGatewayId(), deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getChildGatewayPwd());
                                }
                            }
                        }
                    } else if (data.contains("event.childGateway.del")) {//删除的子网关信息
                        // Same fields as the add branch, passed to onDeleteChildGateway.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnChildGatewayListenerList.size() > 0) {
                            for (OnChildGatewayListener onChildGatewayListener : mOnChildGatewayListenerList) {
                                if (onChildGatewayListener != null) {
                                    onChildGatewayListener.onDeleteChildGateway(deviceReported.getParams().getGatewayId(), deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getChildGatewayPwd());
                                }
                            }
                        }
                    } else if (data.contains("event.permitJoin.set")) {//入网
                        // Answers addDevice or stopAddDevice with the child gateway id from the
                        // notice, and removes message 7.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mAddDeviceCallback != null) {
                            mHandlerCallback.removeMessages(7);
                            mAddDeviceCallback.onSuccess(deviceReported.getParams().getChildGatewayId());
                            mAddDeviceCallback = null;
                        }
                    } else if (data.contains("event.device.add")) {//添加设备
                        // The new device is rebuilt from uid, snid, type, online flag, child
                        // gateway id, names name to name3 and states state to state3.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDevListenerList.size() > 0) {
                            DeviceBean2 deviceBean2 = new DeviceBean2();
                            deviceBean2.setDeviceUid(deviceReported.getParams().getDeviceUid()).setSnid(deviceReported.getParams().getSnid()).setDeviceType(deviceReported.getParams().getDeviceType()).setOnline(deviceReported.getParams().getOnline()).setChildGatewayId(deviceReported.getParams().getChildGatewayId()).setName(deviceReported.getParams().getName()).setName0(deviceReported.getParams().getName0()).setName1(deviceReported.getParams().getName1()).setName2(deviceReported.getParams().getName2()).setName3(deviceReported.getParams().getName3()).setState(deviceReported.getParams().getState()).setState0(deviceReported.getParams().getState0()).setState1(deviceReported.getParams().getState1()).setState2(deviceReported.getParams().getState2()).setState3(deviceReported.getParams().getState3());
                            for (OnDevListener onDevListener : mOnDevListenerList) {
                                if (onDevListener != null) {
                                    onDevListener.onAddDev(deviceBean2);
                                }
                            }
                        }
                        if (mDelDeviceCallback != null) {
                            mHandlerCallback.removeMessages(8);
                            mDelDeviceCallback.onSuccess(deviceReported.getParams().getChildGatewayId());
                            mDelDeviceCallback = null;
                        }
                    } else if (data.contains("event.device.del")) {//移除设备
                        // Device listeners get the child gateway id and uid of the removed device.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDevListenerList.size() > 0) {
                            for (OnDevListener onDevListener : mOnDevListenerList) {
                                if (onDevListener != null) {
                                    onDevListener.onDeleteDevice(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid());
                                }
                            }
                        }
                        // Completes deleteDevice with the notice's child gateway id and removes
                        // message 8.
                        if (mDelDeviceCallback != null) {
                            mHandlerCallback.removeMessages(8);
                            mDelDeviceCallback.onSuccess(deviceReported.getParams().getChildGatewayId());
                            mDelDeviceCallback = null;
                        }
                    } else if (data.contains("event.log.get")) {//日志操作结果
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        deviceReported.getParams().getCode();
                    } else if (data.contains("event.name.set")) {//更改名称
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnDevListenerList.size() > 0) {
                            // The first non-null field wins: name gives index -1, name0 to name3
                            // give index 0 to 3. Example: a notice with only name2 "Lamp" gives
                            // name "Lamp" with index 2. With none set, the name stays "" and the
                            // index stays -1.
                            String name = "";
                            int index = -1;
                            if (deviceReported.getParams().getName() != null) {
                                name = deviceReported.getParams().getName();
                            } else if (deviceReported.getParams().getName0() != null) {
                                name = deviceReported.getParams().getName0();
                                index = 0;
                            } else if (deviceReported.getParams().getName1() != null) {
                                name = deviceReported.getParams().getName1();
                                index = 1;
                            } else if (deviceReported.getParams().getName2() != null) {
                                name = deviceReported.getParams().getName2();
                                index = 2;
                            } else if (deviceReported.getParams().getName3() != null) {
                                name = deviceReported.getParams().getName3();
                                index = 3;
                            }
                            // Each listener receives a new DeviceBean2 holding type, uid, child
                            // gateway id, index and name.
                            for (OnDevListener onDevListener : mOnDevListenerList) {
                                if (onDevListener != null) {
                                    onDevListener.onUpdateDevName(new DeviceBean2().setDeviceType(deviceReported.getParams().getDeviceType()).setDeviceUid(deviceReported.getParams().getDeviceUid()).setChildGatewayId(deviceReported.getParams().getChildGatewayId()).setIndex(index).setName(name));
                                }
                            }
                        }
                        // Completes updateDeviceName (message 4) for any device's rename. The
                        // notice is not compared with the renamed device.
                        if (mSetDeviceNameCallback != null) {
                            mHandlerCallback.removeMessages(4);
                            mSetDeviceNameCallback.onSuccess("success");
                            mSetDeviceNameCallback = null;
                        }
                    } else if (data.contains("event.autoScene.add")) {//创建联动场景回调
                        // Scene additions are parsed as SceneReported so listeners get the full
                        // scene params rather than just a name.
                        SceneReported deviceReported = FbCommonUtils.mGson.fromJson(data, SceneReported.class);
                        if (mOnSceneListenerList.size() > 0) {
                            for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                if (onSceneListener != null) {
                                    onSceneListener.onCreateOrUpdateScene(deviceReported.getParams());
                                }
                            }
                        }
                        if (mCreateOrUpdateSceneCallback != null) {
                            mHandlerCallback.removeMessages(1);
                            mCreateOrUpdateSceneCallback.onSuccess("success");
                            mCreateOrUpdateSceneCallback = null;
                        }
                    } else if (data.contains("event.autoScene.del")) {//删除联动场景回调
                        // Scene deletions pass only the scene name to listeners.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSceneListenerList.size() > 0) {
                            for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                if (onSceneListener != null) {
                                    onSceneListener.onDeleteScene(deviceReported.getParams().getName());
                                }
                            }
                        }
                        if (mDelSceneCallback != null) {
                            mHandlerCallback.removeMessages(2);
                            mDelSceneCallback.onSuccess("success");
                            mDelSceneCallback = null;
                        }
                    } else if (data.contains("event.autoScene.exec")) {//执行联动场景回调
                        // Scene execution passes the scene name to listeners, then completes
                        // startScene (message 3).
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSceneListenerList.size() > 0) {
                            for (OnSceneListener onSceneListener : mOnSceneListenerList) {
                                if (onSceneListener != null) {
                                    onSceneListener.onExecScene(deviceReported.getParams().getName());
                                }
                            }
                        }
                        if (mStartSceneCallback != null) {
                            mHandlerCallback.removeMessages(3);
                            mStartSceneCallback.onSuccess("success");
                            mStartSceneCallback = null;
                        }
                    } else if (data.contains("event.online.post")) {//上线下线状态推送
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // An empty or null deviceUid marks a gateway notice. Listeners then get
                        // the top-level uid of the notice and its online flag through
                        // onGatewayStatus.
                        if (TextUtils.isEmpty(deviceReported.getParams().getDeviceUid())) {//网关上下线
                            if (mOnDevListenerList.size() > 0) {
                                DeviceBean2 deviceBean2 = new DeviceBean2();
                                deviceBean2.setDeviceUid(deviceReported.getParams().getDeviceUid()).setSnid(deviceReported.getParams().getSnid()).setDeviceType(deviceReported.getParams().getDeviceType()).setOnline(deviceReported.getParams().getOnline()).setChildGatewayId(deviceReported.getParams().getChildGatewayId());
                                for (OnDevListener onDevListener : mOnDevListenerList) {
                                    if (onDevListener != null) {
                                        onDevListener.onGatewayStatus(deviceReported.getUid(), deviceReported.getParams().getOnline());
                                    }
                                }
                            }
                        } else {//设备上下线
                            // A device notice goes to onLine with a DeviceBean2 holding uid, snid,
                            // type, online flag and child gateway id.
                            if (mOnDevListenerList.size() > 0) {
                                DeviceBean2 deviceBean2 = new DeviceBean2();
                                deviceBean2.setDeviceUid(deviceReported.getParams().getDeviceUid()).setSnid(deviceReported.getParams().getSnid()).setDeviceType(deviceReported.getParams().getDeviceType()).setOnline(deviceReported.getParams().getOnline()).setChildGatewayId(deviceReported.getParams().getChildGatewayId());
                                for (OnDevListener onDevListener : mOnDevListenerList) {
                                    if (onDevListener != null) {
                                        onDevListener.onLine(deviceBean2);
                                    }
                                }
                            }
                        }
                    } else if (data.contains("event.batPercent.post")) {//上报传感器电池电量变化
                        // Battery percent comes with child gateway id, device uid and the notice
                        // uptime.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onDeviceBattery(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getBatPercent(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.state.post")) {//设备开关状态回调
                        // Sensor listeners get the raw state field. For multi-channel devices that
                        // field is null, and the channel is read below.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onState(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getState(), deviceReported.getUptime());
                                }
                            }
                        }
                        // 取出上报的状态值及其所在路数
                        int index = -1;
                        // -1 is kept for both index and state when no state field is present. A
                        // plain state gives index -1; stateN gives index N.
                        int state = -1;
                        if (deviceReported.getParams().getState() != null) {
                            state = deviceReported.getParams().getState();
                        } else if (deviceReported.getParams().getState0() != null) {
                            state = deviceReported.getParams().getState0();
                            index = 0;
                        } else if (deviceReported.getParams().getState1() != null) {
                            state = deviceReported.getParams().getState1();
                            index = 1;
                        } else if (deviceReported.getParams().getState2() != null) {
                            state = deviceReported.getParams().getState2();
                            index = 2;
                        } else if (deviceReported.getParams().getState3() != null) {
                            state = deviceReported.getParams().getState3();
                            index = 3;
                        }
                        // The callback completes only for the switch sent last: uid, child gateway
                        // id and index must all match. Example: a request for channel 1 is
                        // completed by a notice with state1, because that gives index 1. A state
                        // notice for another channel leaves the slot and its timeouts in place.
                        if (mSetDeviceStateCallback != null && setSwitchDeviceStatusDeviceBean.getDeviceUid().equals(deviceReported.getParams().getDeviceUid()) && setSwitchDeviceStatusDeviceBean.getChildGatewayId().equals(deviceReported.getParams().getChildGatewayId()) && setSwitchDeviceStatusDeviceBean.getIndex().equals(index)) {
                            mHandlerCallback.removeMessages(2601);
                            mHandlerCallback.removeMessages(26);
                            // onExecuteSuccess receives the state derived above. For example, a
                            // notice with state1 = 0 delivers 0.
                            mSetDeviceStateCallback.onExecuteSuccess(state);
                            mSetDeviceStateCallback = null;
                        }
                        if (mSwitchListListener.size() > 0) {
                            for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                if (onSwitchListener != null) {
                                    // The params object is changed in place so that index and
                                    // state hold the values derived above. Example: a notice with
                                    // only state2 = 1 reaches switch listeners as index 2, state
                                    // 1. The same object goes to every listener.
                                    onSwitchListener.onState((NoticeBean) deviceReported.getParams().setIndex(index).setState(state));
                                }
                            }
                        }
                    } else if (data.contains("event.tamper.post")) {//防拆
                        // Tamper flag with device uid and uptime for sensor listeners.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onTamper(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getTamper(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.voltage.post")) {//电压
                        // Voltage with device uid and uptime.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onVoltage(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getVoltage(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.temperature.post")) {//温度
                        // Temperature with device uid and uptime.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onTemperature(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getTemperature(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.humidity.post")) {//湿度
                        // Humidity with device uid and uptime.
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onHumidity(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getHumidity(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.level.post")) {//光照、窗帘位置或亮度
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // The meaning of level depends on the device type string. A null type
                        // makes this string switch throw NullPointerException, which the outer
                        // catch logs.
                        switch (deviceReported.getParams().getDeviceType()) {
                            case "0x01060001":// 光照传感器
                                if (mOnSensorListenerList.size() > 0) {
                                    for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                        if (onSensorListener != null) {
                                            onSensorListener.onIllumination(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getLevel(), deviceReported.getUptime());
                                        }
                                    }
                                }
                                break;
                            case "0x02000002": //Curtain
                            case "0x02020001":
                            case "0x02020002":
                                // Any level notice from one of the three curtain types completes
                                // setCurtainMotorSwitchLevel (message 19), whichever curtain sent
                                // it.
                                if (mSetCurtainMotorSwitchLevelCallback != null) {
                                    mHandlerCallback.removeMessages(19);
                                    mSetCurtainMotorSwitchLevelCallback.onSuccess("success");
                                    mSetCurtainMotorSwitchLevelCallback = null;
                                }
                                if (mSwitchListListener.size() > 0) {
                                    for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                        if (onSwitchListener instanceof OnCurtainMotorListener) {
                                            ((OnCurtainMotorListener) onSwitchListener).onCurtainMotorSwitchLevel(deviceReported.getParams());
                                        }
                                    }
                                }
                                break;
                            default://灯的亮度
                                // Every type not listed above is treated as a light brightness
                                // report. Light listeners are told first, then
                                // setBrightnessWithLight is completed and message 22 removed.
                                if (mSwitchListListener.size() > 0) {
                                    for (OnSwitchListener onSwitchListener : mSwitchListListener) {
                                        if (onSwitchListener instanceof OnLightListener) {
                                            ((OnLightListener) onSwitchListener).onLightBrightness(deviceReported.getParams());
                                        }
                                    }
                                }
                                if (mSetBrightnessWithLightCallback != null) {
                                    mHandlerCallback.removeMessages(22);
                                    mSetBrightnessWithLightCallback.onSuccess("success");
                                    mSetBrightnessWithLightCallback = null;
                                }
                                break;
                        }

                    } else if (data.contains("event.power.post")) {
                        //功率
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Power value with device uid and uptime.
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onPower(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getPower(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.energy.post")) {
                        //电能
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Energy also carries the child gateway id, unlike power and capacity.
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onEnergy(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getEnergy(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.capacity.post")) {
                        //电量
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Capacity value with device uid and uptime.
                        if (mOnSensorListenerList.size() > 0) {
                            for (OnSensorListener onSensorListener : mOnSensorListenerList) {
                                if (onSensorListener != null) {
                                    onSensorListener.onCapacity(deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getCapacity(), deviceReported.getUptime());
                                }
                            }
                        }
                    } else if (data.contains("event.childDevice.match")) {
                        //红外子设备匹配结果
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // The matched child device type is read from params.childDevice, which
                        // must be present, or the outer catch logs the failure.
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onMatchingResult(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getChildDevice().getDeviceType());
                                }
                            }
                        }
                    } else if (data.contains("event.childDevice.add")) {
                        //新增红外子设备
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Same listener method as event.learnObjects.add, passing the whole child
                        // device.
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onAddChildDevice(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getChildDevice());
                                }
                            }
                        }
                        // Completes addInfraredChildDevice (message 9).
                        if (mAddInfraredChildDeviceCallback != null) {
                            mHandlerCallback.removeMessages(9);
                            mAddInfraredChildDeviceCallback.onSuccess("success");
                            mAddInfraredChildDeviceCallback = null;
                        }
                    } else if (data.contains("event.learnObject.match")) {
                        //自学习物体匹配结果
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // The learned object's type and funcId come from params.learnObject.
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onMatchingResultForLearn(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getLearnObject().getDeviceType(), deviceReported.getParams().getLearnObject().getFuncId());
                                }
                            }
                        }
                    } else if (data.contains("event.learnObjects.add")) {
                        //新增自学习物体
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Learned objects reach listeners through onAddChildDevice, the same
                        // method used for added child devices.
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onAddChildDevice(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getChildDevice());
                                }
                            }
                        }
                        // Completes addInfraredLearnObjects (message 10).
                        if (mAddInfraredLearnObjectsCallback != null) {
                            mHandlerCallback.removeMessages(10);
                            mAddInfraredLearnObjectsCallback.onSuccess("success");
                            mAddInfraredLearnObjectsCallback = null;
                        }
                    } else if (data.contains("event.infraed.ctrl")) {
                        //通过自学习或内置物体控制开关事件
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // The callback completes only when both the child type and the funcId
                        // equal the values stored by controlInfrared. Other key events still reach
                        // listeners below.
                        if (mControlInfraredCallback != null && deviceReported.getParams().getChildDevice().getDeviceType().equals(controlInfraredDeviceType) && deviceReported.getParams().getChildDevice().getFuncId().equals(controlInfraredFunId)) {
                            mHandlerCallback.removeMessages(12);
                            mControlInfraredCallback.onSuccess("success");
                            mControlInfraredCallback = null;
                        }
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onControlKey(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getChildDevice().getDeviceType(), deviceReported.getParams().getChildDevice().getFuncId());
                                }
                            }
                        }
                    } else if (data.contains("event.childDevice.del")) {
                        //删除红外子设备
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // The callback completes only when the deleted child's name equals the
                        // name given to deleteInfraredChildDevice.
                        if (mDelInfraredChildDeviceCallback != null && deviceReported.getParams().getChildDevice().getName().equals(deleteInfraredChildDeviceName)) {
                            mHandlerCallback.removeMessages(11);
                            mDelInfraredChildDeviceCallback.onSuccess("success");
                            mDelInfraredChildDeviceCallback = null;
                        }
                        if (mOnIRepeaterListenerList.size() > 0) {
                            for (OnIRepeaterListener onIRepeaterListener : mOnIRepeaterListenerList) {
                                if (onIRepeaterListener != null) {
                                    onIRepeaterListener.onDeleteChildDevice(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), deviceReported.getParams().getChildDevice().getName());
                                }
                            }
                        }
                    } else if (data.contains("event.sceneState.add")) {
                        //添加切换场景
                        DeviceReported deviceReported = FbCommonUtils.mGson.fromJson(data, DeviceReported.class);
                        // Completes updateSceneSwitch (message 13) before scene-switch listeners
                        // run.
                        if (mUpdateSceneSwitchCallback != null) {
                            mHandlerCallback.removeMessages(13);
                            mUpdateSceneSwitchCallback.onSuccess("success");
                            mUpdateSceneSwitchCallback = null;
                        }
                        if (mOnSceneSwitchListenerList.size() > 0) {
                            SceneSwitchBean2 sceneSwitch = null;
                            // The first non-null of sceneState0 to sceneState3 selects the
                            // channel. Example: only sceneState1 set gives index 1. With none set,
                            // the index becomes -1 and listeners get a null scene switch.
                            int index = 0;
                            if (deviceReported.getParams().getSceneState0() != null) {
                                sceneSwitch = deviceReported.getParams().getSceneState0();
                                index = 0;
                            } else if (deviceReported.getParams().getSceneState1() != null) {
                                sceneSwitch = deviceReported.getParams().getSceneState1();
                                index = 1;
                            } else if (deviceReported.getParams().getSceneState2() != null) {
                                sceneSwitch = deviceReported.getParams().getSceneState2();
                                index = 2;
                            } else if (deviceReported.getParams().getSceneState3() != null) {
                                sceneSwitch = deviceReported.getParams().getSceneState3();
                                index = 3;
                            } else {
                                index = -1;
                            }
                            // Only the instance's own mOnSceneSwitchListenerList is used here; the
                            // other lists are static.
                            for (OnSceneSwitchListener onSceneSwitchListener : mOnSceneSwitchListenerList) {
                                if (onSceneSwitchListener != null) {
                                    onSceneSwitchListener.onCreateOrUpdate(deviceReported.getParams().getChildGatewayId(), deviceReported.getParams().getDeviceUid(), index, sceneSwitch);
                                }
                            }
                        }

                    }


                } catch (Exception e) {
                    // Exceptions end the notice without side effects beyond those already done, so
                    // pending callbacks wait for their timeout messages.
                    Log.e(TAG, "disposeNoticeData2: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static lists, shared by all instances and only changed through registerListener and
     * unRegisterListener. They are plain ArrayLists iterated on the main thread, so a listener
     * must not register or unregister from inside its own callback, or the for-each loop throws
     * ConcurrentModificationException.
     */
    static List<OnDevListener> mOnDevListenerList = new ArrayList<>();
    static List<OnDoorLockListener> mOnDoorLockListenerList = new ArrayList<>();
    /**
     * Light and curtain notices are delivered by filtering this list with instanceof, so those
     * listeners receive them only if registerListener stored them here.
     */
    static List<OnSwitchListener> mSwitchListListener = new ArrayList<>();
    static List<OnIRepeaterListener> mOnIRepeaterListener = new ArrayList<>();
    static List<OnSceneListener> mOnSceneListenerList = new ArrayList<>();
    static List<OnTaskListener> mOnTaskListener = new ArrayList<>();
    static List<OnTimerTaskListener> mOnTimerTaskListener = new ArrayList<>();
    static List<OnGroupListener> mOnGroupListenerList = new ArrayList<>();
    static List<OnCurtainMotorListener> mOnCurtainMotorListenerList = new ArrayList<>();
    static List<OnDefenceListener> mOnDefenceListenerList = new ArrayList<>();
    static List<OnUpdateGatewayListener> mOnUpdateGatewayListenerList = new ArrayList<>();
    /**
     * Connection status listeners: startWebSocket reports 0 before each connect attempt, including
     * retries, and 1 when the socket opens.
     */
    static List<OnServerListener> mOnServerListenerListenerList = new ArrayList<>();
    static List<OnSensorListener> mOnSensorListenerList = new ArrayList<>();
    static List<OnChildGatewayListener> mOnChildGatewayListenerList = new ArrayList<>();
    /**
     * Infrared repeater listeners used by every childDevice, learnObject and infraed.ctrl notice.
     */
    static List<OnIRepeaterListener> mOnIRepeaterListenerList = new ArrayList<>();
    /**
     * The only per-instance listener list; scene-switch listeners registered on one instance hear
     * only that instance's notices.
     */
    List<OnSceneSwitchListener> mOnSceneSwitchListenerList = new ArrayList<>();

    /**
     * 注册监听，之后有通知信息的回调
     */
    @Override
    public void registerListener(OnBaseListener onBaseListener) {
        // The first matching interface wins, in this order. A listener that implements, for
        // example, both OnSceneListener and OnSensorListener is stored only in the scene list and
        // never gets sensor notices. Registering the same object twice adds it twice, so it is
        // called twice per notice.
        if (onBaseListener instanceof OnSceneListener) {
            mOnSceneListenerList.add((OnSceneListener) onBaseListener);
        } else if (onBaseListener instanceof OnSensorListener) {
            mOnSensorListenerList.add((OnSensorListener) onBaseListener);
        } else if (onBaseListener instanceof OnSwitchListener) {
            mSwitchListListener.add((OnSwitchListener) onBaseListener);
        } else if (onBaseListener instanceof OnChildGatewayListener) {
            mOnChildGatewayListenerList.add((OnChildGatewayListener) onBaseListener);
        } else if (onBaseListener instanceof OnDevListener) {
            mOnDevListenerList.add((OnDevListener) onBaseListener);
        } else if (onBaseListener instanceof OnIRepeaterListener) {
            mOnIRepeaterListenerList.add((OnIRepeaterListener) onBaseListener);
        } else if (onBaseListener instanceof OnSceneSwitchListener) {
            mOnSceneSwitchListenerList.add((OnSceneSwitchListener) onBaseListener);
        } else if (onBaseListener instanceof OnGroupListener) {
            mOnGroupListenerList.add((OnGroupListener) onBaseListener);
        } else if (onBaseListener instanceof OnDoorLockListener) {
            mOnDoorLockListenerList.add((OnDoorLockListener) onBaseListener);
        } else if (onBaseListener instanceof OnUpdateGatewayListener) {
            mOnUpdateGatewayListenerList.add((OnUpdateGatewayListener) onBaseListener);
        } else if (onBaseListener instanceof OnDefenceListener) {
            mOnDefenceListenerList.add((OnDefenceListener) onBaseListener);
        }
    }

    /**
     * 解除注册监听
     */
    @Override
    public void unRegisterListener(OnBaseListener onBaseListener) {
        // Uses the same order as registerListener, so an object is removed from the list it was
        // added to. ArrayList.remove drops only one occurrence of a listener registered twice.
        if (onBaseListener instanceof OnSceneListener) {
            mOnSceneListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnSensorListener) {
            mOnSensorListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnSwitchListener) {
            mSwitchListListener.remove(onBaseListener);
        } else if (onBaseListener instanceof OnChildGatewayListener) {
            mOnChildGatewayListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnDevListener) {
            mOnDevListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnIRepeaterListener) {
            mOnIRepeaterListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnSceneSwitchListener) {
            mOnSceneSwitchListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnGroupListener) {
            mOnGroupListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnDoorLockListener) {
            mOnDoorLockListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnUpdateGatewayListener) {
            mOnUpdateGatewayListenerList.remove(onBaseListener);
        } else if (onBaseListener instanceof OnDefenceListener) {
            mOnDefenceListenerList.remove(onBaseListener);
        }
    }

    int delayMillis = 10;
    /**
     * Each field below is a single pending slot for one kind of command. A second call of the same
     * kind overwrites the first callback, so the first never hears back. The first request's
     * timeout message can then fail the second callback early, because both use the same message
     * number.
     */
    OnDeviceStatusCallback mSetDeviceStateCallback;
    OnDeviceResultCallback mSetDeviceNameCallback;
    OnDeviceResultCallback mAddDeviceCallback;
    OnDeviceResultCallback mDelDeviceCallback;
    OnDeviceResultCallback mCreateOrUpdateSceneCallback;
    OnDeviceResultCallback mDelSceneCallback;
    OnDeviceResultCallback mStartSceneCallback;
    OnDeviceResultCallback mUpdateSceneSwitchCallback;
    OnDeviceResultCallback deviceResultCallback;
    OnGroupCallback2 mGetAllGroupCallback;
    OnDeviceResultCallback mAddGroupCallback;
    OnDeviceResultCallback mDeleteGroupCallback;
    OnDeviceResultCallback mSetGroupNameCallback;
    OnDeviceResultCallback mSetCCTLampCTCallback;
    OnDeviceResultCallback mSetCurtainMotorSwitchLevelCallback;
    OnDeviceResultCallback mUnlockWithHomeLockCallback;
    OnDeviceResultCallback mSetColorWithColorLightCallback;
    OnDeviceResultCallback mSetBrightnessWithLightCallback;
    OnDeviceResultCallback mSetDefenseStatusCallback;
    OnDeviceResultCallback mAddDefenseCallback;
    OnDeviceResultCallback mDelDefenseCallback;
    OnDeviceResultCallback mAddInfraredChildDeviceCallback;
    OnDeviceResultCallback mDelInfraredChildDeviceCallback;
    OnDeviceResultCallback mControlInfraredCallback;
    OnDeviceResultCallback mAddInfraredLearnObjectsCallback;
    Runnable runnableCallback;
    /**
     * 发送开关请求时保留开关设备详情，判断收到通知后执行的回调时返回的开关设备详情与入口
     * 是否一致
     */
    DeviceBean2 setSwitchDeviceStatusDeviceBean;
    /**
     * The funcId and child device type sent by the last controlInfrared call, compared against
     * event.infraed.ctrl notices.
     */
    int controlInfraredFunId;
    int controlInfraredDeviceType;
    /**
     * Name sent by the last deleteInfraredChildDevice call, compared against the name in
     * event.childDevice.del notices.
     */
    String deleteInfraredChildDeviceName;
    String deleteName;


    /**
     * The constructor prepares both clients, the number format and the main-thread handler, but
     * does not connect. The socket opens only when setGatewayParam is called.
     */
    public DeviceApiRequest2() {
        mWebSocketClient = new OkHttpClient.Builder()
                //读取超时
                .readTimeout(300, TimeUnit.SECONDS)
                //写入超时
                .writeTimeout(300, TimeUnit.SECONDS)
                //连接超时
                .connectTimeout(300, TimeUnit.SECONDS).build();
        // Builds mOkHttpClient. The return value is not needed, because okhttpclient() assigns the
        // field itself.
        okhttpclient();
        // DecimalFormat would otherwise take its separator from the default locale; the next three
        // lines pin it to '.'.
        df = new DecimalFormat("#.00");
        dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        // new Handler() binds to the calling thread's looper, which here is the main looper. The
        // else branch names the main looper explicitly, so mHandler posts to the main thread in
        // either case.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // UI线程
            mHandler = new Handler();
        } else {
            // 非UI线程
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Each call tells status listeners 0 and replaces any open socket. The new socket logs in on
     * open, starts the heartbeat on "Login OK", forwards notices, and retries after 3000 ms on
     * failure.
     */
    private void startWebSocket(final GatewayParam gatewayParam) {
        // Called from the caller's thread or from the retry thread, so status listeners may be
        // called off the main thread.
        for (int i = 0; i < mOnServerListenerListenerList.size(); i++) {
            if (mOnServerListenerListenerList.get(i) != null) {
                mOnServerListenerListenerList.get(i).onConnectionServerStatus(0);
            }
        }
        // The old socket is closed with the normal closure code 1000 and dropped before the new
        // one is assigned, so the heartbeat task never sends on a socket that is being replaced.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
        Request request = new Request.Builder().
                url(ApiDeviceUrl2.TALVATOR_DEVICE_WebSocket).build();
        // okhttp3 calls the listener methods below on its own socket thread, not the main thread.
        mWebSocket = mWebSocketClient.newWebSocket(request, new WebSocketListener() {
            // After reporting status 1, sends one login line made of three space-separated tokens:
            // bindid, bindstr and an identity chosen by appType. Nothing is sent when the
            // parameter or its bindid is null.
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                for (int i = 0; i < mOnServerListenerListenerList.size(); i++) {
                    if (mOnServerListenerListenerList.get(i) != null) {
                        mOnServerListenerListenerList.get(i).onConnectionServerStatus(1);
                    }
                }
                Log.e(TAG, "startWebSocket2...onOpen: 连接成功！");
                Log.e(TAG, "startWebSocket2...onOpen: " + gatewayParam.getBindid());
                if (gatewayParam != null && gatewayParam.getBindid() != null) {
                    Log.e(TAG, "startWebSocket2...onOpen: " + gatewayParam.getBindid());
                    // For appType 2 the third token is UserApiRequest.wxCode, or the bindid again
                    // when wxCode is empty. Example: bindid "17", bindstr "pw" and no wxCode send
                    // "17 pw 17".
                    if (appType == 2) {
                        Log.e(TAG, "startWebSocket2...onOpen: " + gatewayParam.getBindid());
                        if (TextUtils.isEmpty(UserApiRequest.wxCode)) {
                            webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + gatewayParam.getBindid());
                        } else {
                            webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + UserApiRequest.wxCode);
                        }
                    } else {
                        Log.e(TAG, "startWebSocket2...onOpen: " + gatewayParam.getBindid() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                        // For any other appType the third token is the logged-in user's objectid,
                        // so a user must be signed in through TalvaTorSdk before the socket opens.
                        webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                    }
                }
            }

            // Binary frames are only logged as hex; notices are expected as text.
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.e(TAG, "startWebSocket2...receive bytes:" + bytes.hex());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e(TAG, "startWebSocket2...receive text:" + text);
                // A "Login OK" reply starts the heartbeat. "HeartBeat" is sent at once and then
                // every 60000 ms from the timer's own thread.
                if (text.contains("Login OK")) {
                    Log.e(TAG, "startWebSocket2...onMessage:Timer");
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    mTimer = new Timer();
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mWebSocket != null) {
                                mWebSocket.send("HeartBeat");
                            }
                        }
                    }, 0, 60000);
                } else if (text.contains("method")) {
                    // Texts containing "method" or "ObjectID" are treated as notices. A text with
                    // "Login OK" takes only the branch above, even if it also contains one of
                    // these words.
                    disposeNoticeData(text);
                } else if (text.contains("ObjectID")) {
                    disposeNoticeData(text);
                }
            }

            // Only a failure triggers a reconnect; a socket that closes in an orderly way stays
            // closed until setGatewayParam is called again.
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.e(TAG, "startWebSocket2...closed:" + reason);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.e(TAG, "startWebSocket2...closing:" + reason);
            }

            // Each failure starts one thread that waits 3000 ms and reconnects with the same
            // parameter, or with defaultGatewayParam when it has no bindid. Retries repeat for as
            // long as attempts keep failing.
            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.e(TAG, "startWebSocket2...failure:" + t.getMessage());
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // An interrupt only cuts the wait short; the reconnect below still
                            // runs.
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (gatewayParam != null && gatewayParam.getBindid() != null) {
                            startWebSocket(gatewayParam);
                        } else {
                            startWebSocket(defaultGatewayParam);
                        }
                    }
                }.start();

            }
        });
    }

    /**
     * Closes with code 1000 and drops the socket. The heartbeat timer is left running, but its
     * task sends nothing while mWebSocket is null.
     */
    @Override
    public void close() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
    }

    @Override
    public void setAutoColorWithColorLight(DeviceBean2 deviceBean2, Integer sceneID, Integer ms, Integer mode, OnDeviceResultCallback onBaseCallback) {

    }

    /**
     * 获取所有分组
     */
    @Override
    public void getAllGroups(OnGroupCallback2 onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Reads every group on the gateway; the reply itself carries the result.
        deviceRequestBean2.setMethod("group/getall");
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        mGetAllGroupCallback = onBaseCallback;
        // GroupResponse makes a code-200 reply pass the group list to OnGroupCallback2.onSuccess.
        // This HTTP path is what answers the caller.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, GroupResponse.class);
    }

    /**
     * 批量添加或修改分组
     */
    @Override
    public void addOrUpdateGroups(List<GroupBean2> groups, OnDeviceResultCallback onBaseCallback) {
        // groups must be non-null, because its size is logged before anything is sent.
        Log.e(TAG, "addOrUpdateGroups: " + groups.size());
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The list is wrapped in GroupReported.Param so the body has the same group shape that
        // event.groups.add notices use.
        deviceRequestBean2.setMethod("group/adds").setParams(new GroupReported.Param().setGroups(groups));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.groups.add notice, or by message 15 after 10000 ms.
        mAddGroupCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 批量删除分组
     */
    @Override
    public void deleteGroups(List<DeleteGroupParam> groups, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The delete list travels in GroupReported.Param2 as DeleteGroupParam items.
        deviceRequestBean2.setMethod("group/dels").setParams(new GroupReported.Param2().setGroups(groups));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.groups.del notice, or by message 16 after 10000 ms.
        mDeleteGroupCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 修改分组名
     */
    @Override
    public void updateGroupName(String newName, String oldName, Integer order, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Old name, new name and order are sent together in GroupReported.Param3; the notice
        // echoes all three to listeners.
        deviceRequestBean2.setMethod("group/setname").setParams(new GroupReported.Param3().setOldName(oldName).setNewName(newName).setOrder(order));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.groupName.set notice, or by message 17 after 10000 ms.
        mSetGroupNameCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 设置窗帘电机位置
     */
    @Override
    public void setCurtainMotorSwitchLevel(DeviceBean2 deviceBean2, int level, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The target position is sent as level with the device's channel identity.
        deviceRequestBean2.setMethod("device/setcurtainoperation").setParams(new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setLevel(level));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.level.post notice from any of the curtain device types, or by
        // message 19 after 10000 ms.
        mSetCurtainMotorSwitchLevelCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 门锁开锁
     */
    @Override
    public void unLock(DeviceBean2 deviceBean2, String password, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The password is sent as given in the request Param.
        deviceRequestBean2.setMethod("device/setdoorstate").setParams(new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setPassword(password));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.lockRemote.post notice, not by the unlock result notice, or by
        // message 20 after 10000 ms.
        mUnlockWithHomeLockCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 设置CCT灯色温
     */
    @Override
    public void setCTWithCCTLight(DeviceBean2 deviceBean2, int colorTemp, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // colorTemp is passed through unchanged.
        deviceRequestBean2.setMethod("device/setct").setParams(new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setColorTemp(colorTemp));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.colorTemp.post notice, or by message 18 after 10000 ms.
        mSetCCTLampCTCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 设置彩灯颜色，颜色值为 saturation * 256 + hue
     */
    @Override
    public void setColorWithColorLight(DeviceBean2 deviceBean2, int hue, int saturation, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Both values are packed into one integer. Example: hue 10 with saturation 200 gives 200 *
        // 256 + 10 = 51210.
        deviceRequestBean2.setMethod("device/setcolor").setParams(new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setColor(saturation * 256 + hue));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.hue.post notice, or by message 21 after 10000 ms.
        mSetColorWithColorLightCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 设置灯亮度
     */
    @Override
    public void setBrightnessWithLight(DeviceBean2 deviceBean2, int brightness, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Brightness is sent in the level field, the same field curtain commands use.
        deviceRequestBean2.setMethod("device/setbrightness").setParams(new DeviceRequestBean2.Param()
                .setDeviceUid(deviceBean2.getDeviceUid()).setChildGatewayId(deviceBean2.getChildGatewayId())
                .setIndex(deviceBean2.getIndex()).setDeviceType(deviceBean2.getDeviceType()).setLevel(brightness));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.level.post notice whose device type falls to the default branch,
        // or by message 22 after 10000 ms.
        mSetBrightnessWithLightCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 添加防区
     */
    @Override
    public void addDefense(DefenseBean defenseBean, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The DefenseBean itself is serialized as params.
        deviceRequestBean2.setMethod("defense/add").setParams(defenseBean);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.defense.add notice, or by message 24 after 10000 ms.
        mAddDefenseCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 删除防区
     */
    @Override
    public void deleteDefense(DefenseBean defenseBean, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Sends the whole DefenseBean as params; the gateway picks what it needs.
        deviceRequestBean2.setMethod("defense/del").setParams(defenseBean);
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // Completed by an event.defense.del notice, or by message 25 after 10000 ms.
        mDelDefenseCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 设置防区布防状态
     */
    @Override
    public void setDefenseStatus(int defenseId, int state, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
            // Method and params are set only inside this branch. The name is always "防区1", and the
            // gateway's bindstr is reused as the passwd.
            deviceRequestBean2.setMethod("defense/setstate").setParams(new DeviceRequestBean2.Param()
                    .setDefenseId(defenseId).setState(state).setName("防区1")
                    .setPasswd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr()));
        }
        // Completed by an event.defenseState.set notice, or by message 23 after 10000 ms.
        mSetDefenseStatusCallback = onBaseCallback;
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 获取所有防区状态
     */
    @Override
    public void getDefenseStatus(OnDefenseCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // Reads every defense zone with its state; the reply carries the result.
        deviceRequestBean2.setMethod("defense/getall");
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // DefenseResponse makes a code-200 reply pass the defenses list to
        // OnDefenseCallback.onSuccess.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, DefenseResponse.class);
    }

    /**
     * 设置推送
     */
    @Override
    public void setPush(PushSettingBean pushSettingBean, OnDeviceResultCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // The bean's gatewayId is overwritten with the stored bindid. A GatewayParam must be
        // stored on TalvaTorDevice before this call, because getBindid() is read ahead of the
        // check below.
        deviceRequestBean2.setMethod("push/set").setParams(pushSettingBean.setGatewayId(TalvaTorDevice.getInstance().getGatewayParam().getBindid()));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // "push/set" is not in the timeout table, so the caller is answered from the HTTP reply
        // alone.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, BaseResponse.class);
    }

    /**
     * 获取设备的推送状态
     */
    @Override
    public void getPushStatus(String deviceUid, String childGatewayId, int index, OnPushStatusCallback onBaseCallback) {
        DeviceRequestBean2 deviceRequestBean2 = new DeviceRequestBean2();
        // A DeviceBean2 holding only uid, child gateway id and index serves as params.
        deviceRequestBean2.setMethod("push/getdevicepush").setParams(new DeviceBean2().setDeviceUid(deviceUid).setChildGatewayId(childGatewayId).setIndex(index));
        if (TalvaTorDevice.getInstance().getGatewayParam() != null) {
            deviceRequestBean2.setAccessID(TalvaTorDevice.getInstance().getGatewayParam().getAccessId()).setKey(TalvaTorDevice.getInstance().getGatewayParam().getKey())
                    .setUid(TalvaTorDevice.getInstance().getGatewayParam().getBindid()).setPwd(TalvaTorDevice.getInstance().getGatewayParam().getBindstr());
        }
        // PushStatusResponse2 makes a code-200 reply pass its params to
        // OnPushStatusCallback.onSuccess.
        startRequest(onBaseCallback, ApiDeviceUrl2.talvator_base, deviceRequestBean2, PushStatusResponse2.class);
    }

    /**
     * 发送请求，统一处理返回数据
     */
    public void startRequest(final OnBaseCallback callback, String address, final DeviceRequestBean2 deviceRequestBean2, final Class classOfT) {
        // A null callback means nothing is sent at all. Callers that want the gateway to act must
        // always pass a callback, even if they ignore it.
        if (callback == null)
            return;
        // The replace removes every literal backslash followed by n from the JSON text. Gson
        // writes a newline inside a string as \n, so a name "a" + newline + "b" is sent as "ab".
        String body = FbCommonUtils.mGson.toJson(deviceRequestBean2, DeviceRequestBean2.class).replace("\\n", "");
        LogUtils.e(TAG, "device_Body_" + deviceRequestBean2.getMethod());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        // The URL is the base address plus the method, so "device/setswitch" posts to
        // talvator_base + "device/setswitch".
        final Request request = new Request.Builder()
                .url(address + deviceRequestBean2.getMethod())
                .addHeader("Content-Type", "application/json")
                .post(requestBody).build();
        // enqueue runs the call on an OkHttp worker thread. Both outcomes are moved to mHandler
        // before any callback runs.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e(TAG, "mOkHttpClient2..onFailure: " + e.toString());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Timeouts are detected from the exception text: "SocketTimeoutException"
                        // maps to code "101" with the request_timeout string, and every other
                        // IOException maps to code "0" with request_failure.
                        if (e.toString().contains("SocketTimeoutException")) {
                            callback.onError("101", TalvaTorSdk.getContext().getString(R.string.request_timeout));
                        } else {
                            Log.e(TAG, "onFailure: " + e.toString());
                            callback.onError("0", TalvaTorSdk.getContext().getResources().getString(R.string.request_failure));
                        }

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, with Unicode escapes decoded. OkHttp calls onResponse for
                // any HTTP status, so error pages also reach disposeResultCode and usually end in
                // code 92.
                String result = JsonUtils.decodeUnicode(response.body().string());
                LogUtils.e(TAG, "device_startRequest...onResponse_" + deviceRequestBean2.getMethod() + ":..." + result + "...");
                disposeResultCode(callback, result, deviceRequestBean2, classOfT);
            }
        });
    }

    /**
     * Creates the command client only once; later calls return the same instance. It has a 60
     * second connect timeout, OkHttp's default read and write timeouts, and a network interceptor
     * that logs headers but not bodies through FbCommonUtils.HttpLogger.
     */
    private OkHttpClient okhttpclient() {
        if (mOkHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new FbCommonUtils.HttpLogger());

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * 处理数据
     */
    public void disposeResultCode(final OnBaseCallback onBaseCallback, final String result, final DeviceRequestBean2 deviceRequestBean2, final Class classOfT) {
        // Runs on the main thread. The body's content picks the branch before the typed class is
        // used: "ErrorMsg" first, then "total", then the code-based reply.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "disposeResultCode: " + deviceRequestBean2.getMethod());
                // A body containing "ErrorMsg" is parsed as a BasePushResponse. classOfT must map
                // to a subclass; otherwise the cast inside the try fails and the caller gets code
                // "92".
                if (result.contains("ErrorMsg")) {
                    BasePushResponse baseResponse;
                    try {
                        baseResponse = (BasePushResponse) FbCommonUtils.mGson.fromJson(result, classOfT);
                    } catch (Exception e) {
                        onBaseCallback.onError("92", "json类型的数据有误");
                        return;
                    }
                    if (baseResponse == null) {
                        onBaseCallback.onError("92", "不是json类型的数据");
                        return;
                    }
                    // A null ErrorMsg ends the handling without any callback. "Success" must match
                    // exactly, including case, to count as success; any other text becomes code
                    // "100".
                    if (baseResponse.getErrorMsg() != null) {
                        if (baseResponse.getErrorMsg().equals("Success")) {
                            ((OnDeviceResultCallback) onBaseCallback).onSuccess("success");
                        } else {
                            onBaseCallback.onError("100", baseResponse.getErrorMsg());
                        }
                    }
                } else if (result.contains("total")) {
                    PushStatusResponse baseResponse;
                    try {
                        baseResponse = (PushStatusResponse) FbCommonUtils.mGson.fromJson(result, classOfT);
                    } catch (Exception e) {
                        onBaseCallback.onError("92", "json类型的数据有误");
                        return;
                    }
                    if (baseResponse == null) {
                        onBaseCallback.onError("92", "不是json类型的数据");
                        return;
                    }
                } else {
                    BaseResponse baseResponse;
                    try {
                        // The cast is inside the try, so a reply class that is not a BaseResponse
                        // also reports code "92" instead of throwing.
                        baseResponse = (BaseResponse) FbCommonUtils.mGson.fromJson(result, classOfT);
                    } catch (Exception e) {
                        Log.e(TAG, "fromJson: " + e.getMessage());
                        onBaseCallback.onError("92", "json类型的数据有误");
                        return;
                    }
                    // A missing code is treated like a null parse result, so a JSON reply without
                    // "code" gets code "92".
                    if (baseResponse == null || baseResponse.getCode() == null) {
                        onBaseCallback.onError("92", "不是json类型的数据");
                        return;
                    }
                    // Codes -1 and 100 pass the reply status to onError. Code 2 and code 200 are
                    // successes. Any other code reaches no case, and the callback is not called.
                    switch (baseResponse.getCode()) {
                        case -1:
                            onBaseCallback.onError("-1", baseResponse.getStatus());
                            break;
                        case 100:
                            onBaseCallback.onError("100", baseResponse.getStatus());
                            break;
                        case 2:
                            // Code 2 is read as a WxGatewayInfoResponse, and OnWxGatewayCallback
                            // gets the code as text with the user id and user key.
                            WxGatewayInfoResponse wxGatewayInfoResponse = (WxGatewayInfoResponse) baseResponse;
                            ((OnWxGatewayCallback) onBaseCallback).onSuccess(wxGatewayInfoResponse.getCode() + "", wxGatewayInfoResponse.getUserID(), wxGatewayInfoResponse.getUserKey());
                            break;
                        case 200:
                            // For code 200, the response class passed in decides which typed
                            // callback receives the result. Gateway info is stored in TalvaTorDevice
                            // before success is reported.
                            if (baseResponse instanceof GatewayResponse) {
                                // Storing gateway data before onSuccess lets the success handler
                                // read it straight from TalvaTorDevice.
                                TalvaTorDevice.getInstance().saveGatewayData((GatewayResponse) baseResponse);
                                ((OnDeviceResultCallback) onBaseCallback).onSuccess("success");
                            } else if (baseResponse instanceof DeviceListResponse2) {
                                ((OnDeviceListCallback2) onBaseCallback).onSuccess(((DeviceListResponse2) baseResponse).getParams().getDevices());
                            } else if (baseResponse instanceof DeviceResponse) {
                                ((OnDeviceCallback) onBaseCallback).onSuccess(((DeviceResponse) baseResponse).getParams());
                            } else if (baseResponse instanceof SceneResponse) {
                                ((OnSceneCallback) onBaseCallback).onSuccess(((SceneResponse) baseResponse).getParams().getAutoScenes());
                            } else if (baseResponse instanceof DeviceHistoryResponse2) {
                                ((OnDeviceHistoryCallback2) onBaseCallback).onSuccess(((DeviceHistoryResponse2) baseResponse).getParams());
                            } else if (baseResponse instanceof GroupResponse) {
                                ((OnGroupCallback2) onBaseCallback).onSuccess(((GroupResponse) baseResponse).getParams().getGroups());
                            } else if (baseResponse instanceof DefenseResponse) {
                                ((OnDefenseCallback) onBaseCallback).onSuccess(((DefenseResponse) baseResponse).getParams().getDefenses());
                            } else if (baseResponse instanceof PushStatusResponse2) {
                                ((OnPushStatusCallback) onBaseCallback).onSuccess(((PushStatusResponse2) baseResponse).getParams());
                            } else {
                                // 需要等待通知结果的请求，启动超时计时
                                int messageFLag = -1;
                                // Maps each method that is confirmed by a later socket notice to
                                // the message number of its callback slot; handleMessage uses the
                                // same numbers. Example: "group/dels" gives 16, which fails
                                // mDeleteGroupCallback if no event.groups.del arrives within 10000
                                // ms.
                                switch (deviceRequestBean2.getMethod()) {
                                    case "device/setswitch":
                                        messageFLag = 26;
                                        break;
                                    case "defense/add":
                                        messageFLag = 24;
                                        break;
                                    case "defense/del":
                                        messageFLag = 25;
                                        break;
                                    case "defense/setstate":
                                        messageFLag = 23;
                                        break;
                                    case "device/setdoorstate":
                                        messageFLag = 20;
                                        break;
                                    case "device/addinfraredchilddevice":
                                        messageFLag = 9;
                                        break;
                                    case "device/delinfraredchilddevice":
                                        messageFLag = 11;
                                        break;
                                    case "device/addinfraredlearnobjects":
                                        messageFLag = 10;
                                        break;
                                    case "device/controlchilddevice":
                                        messageFLag = 12;
                                        break;
                                    case "gateway/setpermitjoin":
                                        messageFLag = 7;
                                        break;
                                    case "device/setcurtainoperation":
                                        messageFLag = 19;
                                        break;
                                    case "device/setbrightness":
                                        messageFLag = 22;
                                        break;
                                    case "gateway/deldevice":
                                        messageFLag = 8;
                                        break;
                                    case "autosence/add":
                                        messageFLag = 1;
                                        break;
                                    case "device/setcolor":
                                        messageFLag = 21;
                                        break;
                                    case "device/devnameset":
                                        messageFLag = 4;
                                        break;
                                    case "autosence/del":
                                        messageFLag = 2;
                                        break;
                                    case "autosence/exec":
                                        messageFLag = 3;
                                        break;
                                    case "device/setct":
                                        messageFLag = 18;
                                        break;
                                    case "device/setsceneState":
                                        messageFLag = 13;
                                        break;
                                    case "group/adds":
                                        messageFLag = 15;
                                        break;
                                    case "group/dels":
                                        messageFLag = 16;
                                        break;
                                    case "group/setname":
                                        messageFLag = 17;
                                        break;
                                }
                                // When awaitsNotice stays false, the method is not in the table above,
                                // so nothing will confirm it later and the caller is told "success"
                                // right away. A method added here without a message number gets an
                                // immediate success. A method given a number without a matching
                                // case below gets neither a timeout nor an immediate success.
                                boolean awaitsNotice = true;
                                // Every listed number except 26 simply schedules its own timeout
                                // 10000 ms after the reply. Sending the message again does not
                                // remove an earlier one still pending.
                                switch (messageFLag) {
                                    case 18:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 17:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 16:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 15:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 19:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 20:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 21:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 22:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 23:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 24:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 25:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    // Switch commands get three stages: onRequestSuccess now,
                                    // message 2601 after 2000 ms for onRequestTo3S, and message 26
                                    // after 10000 ms for the final error. A matching state notice
                                    // removes both messages.
                                    case 26:
                                        if (mSetDeviceStateCallback != null) {
                                            mSetDeviceStateCallback.onRequestSuccess();
                                        }
                                        mHandlerCallback.sendEmptyMessageDelayed(2601, 2000);
                                        mHandlerCallback.sendEmptyMessageDelayed(26, 10000);
                                        break;
                                    case 12:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 10:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 11:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 9:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 3:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 2:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 7:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 1:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 8:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 13:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    case 4:
                                        mHandlerCallback.sendEmptyMessageDelayed(messageFLag, 10000);
                                        break;
                                    // Methods outside the table, such as "gateway/addchildgateway"
                                    // or "push/set", land here and are treated as done once the
                                    // HTTP reply arrives.
                                    default:
                                        awaitsNotice = false;
                                        break;
                                }
                                // The callback is cast to OnDeviceResultCallback, so methods that
                                // reach this point must be called with that callback type.
                                if (!awaitsNotice)
                                    // The reply follows "success" (the gateway's operation log is answered this way).
                                    ((OnDeviceResultCallback) onBaseCallback).onSuccess("success", result);
                            }

                            break;

                    }
                }
            }
        });
    }

}
