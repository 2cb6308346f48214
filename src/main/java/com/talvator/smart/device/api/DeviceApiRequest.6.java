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
import com.talvator.smart.device.bean.response.DeviceStatusResponse;
import com.talvator.smart.device.bean.response.GatewayTestVersionResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.bean.response.UpdateDeviceNameResponse;
import com.talvator.smart.device.callback.OnDeviceHistoryCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnDeviceStatusCallback;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.listener.OnServerListener;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.user.api.UserApiRequest;
import com.talvator.smart.utils.FbCommonUtils;
import com.talvator.smart.utils.JsonUtils;
import com.talvator.smart.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF, PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF, DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {
    /**
     * The list is static, so listeners are shared by every DeviceApiRequest instance and receive
     * status from whichever instance connects.
     */
    static List<OnServerListener> mOnServerListenerListenerList = new ArrayList<>();
    @NonNull
    private final Handler mHandler;

    /**
     * This client is used only for the long-lived WebSocket. The 300-second read, write and
     * connect timeouts keep quiet periods between heartbeats from ending the connection.
     */
    OkHttpClient mWebSocketClient = new OkHttpClient.Builder()
            .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(300, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(300, TimeUnit.SECONDS)//设置连接超时时间
            .build();


    GatewayParam defaultGatewayParam = new GatewayParam().setBindid("17").setBindstr("YOUR_BIND_STR");

    OkHttpClient mOkHttpClient;
    GatewayParam mGatewayParam;
    OnDeviceResultCallback mOnDeviceResultCallback;

    WebSocket mWebSocket;
    Timer mTimer;
    /**
     * Selects the login identity sent in onOpen: 2 uses the WeChat-code path, and any other value
     * uses the user object id.
     */
    int appType = 1;


    @Override
    public void updateDeviceName(List<DeviceInfo> deviceInfoList, OnDeviceResultCallback onDeviceResultCallback) {
        // The callback is also stored in a field, so a later call replaces it.
        this.mOnDeviceResultCallback = onDeviceResultCallback;
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();

        deviceRequestBean.setAct("alterdevname")
                .setCode(202)
                .setDevs(deviceInfoList);


        // Gateway credentials are attached only when mGatewayParam is set. Without it, the request
        // is still sent, with only act, code and devs filled in.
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

        deviceRequestBean.setAct("getdevstate")
                .setCode(204)
                .setDevs(deviceInfoList);

        if (mGatewayParam != null) {
            deviceRequestBean.setAccessID(mGatewayParam.getAccessId())
                    .setKey(mGatewayParam.getKey())
                    .setBindid(mGatewayParam.getBindid())
                    .setBindstr(mGatewayParam.getBindstr());
        }
        // This status query goes to the manage endpoint, while the other device requests here use
        // the control endpoint.
        startRequest(onDeviceStatusCallback, ApiDeviceUrl.TALVATOR_DEVICE_API_MANAGE, deviceRequestBean, DeviceStatusResponse.class);
    }


    @Override
    public void setDeviceSwitchStatus(DeviceInfo deviceInfo, OnDeviceResultCallback onDeviceResultCallback) {
        // The single device is wrapped in a one-element list because the request bean carries
        // devices only as a list.
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        deviceInfos.add(deviceInfo);
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();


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
        // Before reconnecting, every registered listener is told the status is 0; onOpen later
        // reports 1. Null entries in the static list are skipped, not removed.
        for (int i = 0; i < mOnServerListenerListenerList.size(); i++) {
            if (mOnServerListenerListenerList.get(i) != null) {
                mOnServerListenerListenerList.get(i).onConnectionServerStatus(0);
            }
        }

        // Close any previous socket with the normal-closure code 1000 before opening a new one.
        // Then only one socket at a time drives mWebSocket and the heartbeat.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }

        Request request = new Request.Builder()
                .url(ApiDeviceUrl.TALVATOR_DEVICE_WebSocket)
                .build();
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
                        // The first frame is a space-separated login line: bind id, bind string,
                        // then an identity. For an appType other than 2, the identity is the
                        // logged-in user's object id.
                        if (appType != 2) {
                            Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                            webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + TalvaTorSdk.getUserInstance().getUser().getUserInfo().getObjectid());
                        } else {
                            Log.e("DeviceApiRequest", "startWebSocket...onOpen: " + gatewayParam.getBindid());
                            // When appType is 2, the identity is UserApiRequest.wxCode if it is
                            // non-empty. Otherwise this branch sends the bind id of mGatewayParam
                            // in that slot.
                            if (!TextUtils.isEmpty(UserApiRequest.wxCode)) {
                                webSocket.send(gatewayParam.getBindid() + " " + gatewayParam.getBindstr() + " " + UserApiRequest.wxCode);
                            } else {
                                webSocket.send(mGatewayParam.getBindid() + " " + mGatewayParam.getBindstr() + " " + mGatewayParam.getBindid());
                            }
                        }
                    }
                }
            }


            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.e("DeviceApiRequest", "startWebSocket...receive bytes:" + bytes.hex());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e("DeviceApiRequest", "startWebSocket...receive text:" + text);

                // The "Login OK" reply is what arms the heartbeat. Any existing timer is cancelled
                // and purged first, so repeated logins never stack several heartbeat timers.
                if (text.contains("Login OK")) {
                    Log.e("DeviceApiRequest", "startWebSocket...onMessage:Timer");
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                        mTimer = null;
                    }
                    // heartbeat every minute once logged in
                    mTimer = new Timer();
                    // The first delay of 0 sends "HeartBeat" at once, then every 60000 ms (1000 *
                    // 60). The task checks mWebSocket at each tick, so it sends nothing while the
                    // field is null between sockets.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mWebSocket != null) {
                                mWebSocket.send("HeartBeat");
                            }
                        }
                    }, 0, 1000 * 60);

                } else if (text.contains("code")) {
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

                        // If no usable gateway has been set, the retry falls back to
                        // defaultGatewayParam, so a reconnect is always attempted. mGatewayParam
                        // is read after the 3-second sleep, so a gateway set during that window is
                        // the one used.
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
        DeviceRequestBean deviceRequestBean = new DeviceRequestBean();
        // History uses a different credential pair from the control calls: bind id and bind string
        // are sent as user number and password, and there is no access id or key.
        deviceRequestBean.setUid(deviceHistory.getUid())
                .setType(deviceHistory.getType())
                .setLimit(deviceHistory.getLimit())
                .setActions(deviceHistory.getActions());
        if (mGatewayParam != null) {
            deviceRequestBean.setUserNo(mGatewayParam.getBindid())
                    .setUserPass(mGatewayParam.getBindstr());
        }
        // Start and end are set only when non-empty, so leaving either blank sends the request
        // without that bound.
        if (!TextUtils.isEmpty(deviceHistory.getStart())) {
            deviceRequestBean.setStart(deviceHistory.getStart());
        }
        if (!TextUtils.isEmpty(deviceHistory.getEnd())) {
            deviceRequestBean.setEnd(deviceHistory.getEnd());
        }


        String bodyJsonString = FbCommonUtils.mGson.toJson(deviceRequestBean, DeviceRequestBean.class);
        // Removes escaped "\n" sequences from the serialized JSON before it is posted.
        bodyJsonString = bodyJsonString.replace("\\n", "");
        LogUtils.e("DeviceApiRequest", "device_Body_DeviceHistory");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonString);
        Request request = new Request.Builder()
                .url(ApiDeviceUrl.TALVATOR_DEVICE_API_DATAHISTORY)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Callbacks are posted through mHandler, so onError and onSuccess run on that
                // handler's thread, not on the OkHttp worker thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A timeout is found by the exception's text and reported as code "101".
                        // Every other I/O failure is reported as code "0".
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
                // The body is passed through JsonUtils.decodeUnicode before parsing.
                jsonResult = JsonUtils.decodeUnicode(jsonResult);
                LogUtils.e("DeviceApiRequest", "device_startRequest...onResponse_DeviceHistory:" + jsonResult);
                final DeviceHistoryResponse baseBean;
                // A parse exception and a null parse result both report code "92", with different
                // messages. The early return keeps onSuccess from also firing.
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

        // Forwards the upgrade type and URL unchanged to the gateway control endpoint, with the
        // same credential rule as the other control calls.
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
        // The version lookups go through startGetRequest with the gateway id, and they do not use
        // mGatewayParam.
        startGetRequest(onGetGatewayVersionCallback, gatewayId, GatewayVersionResponse.class);
    }

    @Override
    public void getGatewayTestVersion(String gatewayId, OnGetGatewayTestVersionCallback onGetGatewayTestVersionCallback) {
        startGetRequest(onGetGatewayTestVersionCallback, gatewayId, GatewayTestVersionResponse.class);
    }


}
