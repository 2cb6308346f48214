package com.talvator.smart.device.api;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.base.OnBaseCallback;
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
import com.talvator.smart.device.bean.ModelResponse;
import com.talvator.smart.device.bean.request.DeviceRequestBean;
import com.talvator.smart.device.bean.response.GatewayTestVersionResponse;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.device.callback.OnCodeLibraryBinCallback;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnCodeLibraryModelListCallback;
import com.talvator.smart.device.callback.OnGetGatewayTestVersionCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.utils.DownloadUtil;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.sdk.R;
import com.talvator.smart.utils.FbCommonUtils;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Single request hub for all device interface groups; every result reaches callers through
 * mHandler, except GET failures, which are delivered on the OkHttp thread.
 */
public class DeviceApiRequest extends Base implements GatewayIF, LockHomeIF, DoorMagneticIF, SwitchDeviceIF, InfraredRepeaterIF, GroupIF, SceneIF, TaskIF, TimerTaskIF, CentralAirConditionersIF, CurtainMotorDevIF, PushIF, DefenceAreaIF,
        PMDevIF, ElectricMeterDevIF, ColorAmbianceLampDevIF, CCTLampDevIF, LampDevIF, ElectricClothesAirerIF, AcoustoOpticAlarmIF, InfraredCodeDatabaseUpdateRelatedIF, MeteringSocketDevIF, ThermostatDevIF
        , DryingRackIF, GetDeviceStandardBatteryIF, CameraIF {

    OkHttpClient mOkHttpClient;
    @NonNull
    private final Handler mHandler;


    /**
     * Sends deviceRequestBean as a JSON POST. Nothing is sent when callback is null, since there
     * would be no one to report to.
     */
    public void startRequest(final OnBaseCallback callback, String url, final DeviceRequestBean deviceRequestBean, final Class classOfT) {
        if (callback == null) {
            return;
        }

        // Literal backslash-n sequences in the JSON text are removed before sending, so escaped
        // newlines inside string values are dropped from the request body.
        String device_body = FbCommonUtils.mGson.toJson(deviceRequestBean, DeviceRequestBean.class).replace("\\n", "");
        LogUtils.e("DeviceApiRequest", "device_Body_" + deviceRequestBean.getAct() + ":" + device_body);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), device_body);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("DeviceApiRequest", "mOkHttpClient..onFailure: " + e.toString());
                // OkHttp callbacks run on its worker threads; posting to mHandler keeps the
                // caller's callback on the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Timeout is detected by the exception's text, so any IOException whose
                        // description mentions SocketTimeoutException maps to code "101";
                        // everything else becomes "0".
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
                // The body can be read only once; the decoded text is what gets logged and parsed.
                // A null body would throw here inside the OkHttp callback.
                final String result = JsonUtils.decodeUnicode(response.body().string());
                LogUtils.e("DeviceApiRequest", "device_" + "startRequest" + "...onResponse_" + deviceRequestBean.getAct() + ":..." + result + "...");
                disposeResultCode(callback, result, deviceRequestBean, classOfT);
            }
        });

    }

    /**
     * Plain GET whose body is handed to disposeGetResultCode unchanged; classOfT selects how it is
     * parsed there.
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
                // Unlike the POST path, this error is not posted to mHandler, so the callback runs
                // on the OkHttp thread and gets the raw exception message, which may be null.
                callback.onError(String.valueOf(0), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                Log.d("DeviceApiRequest", "onResponse: " + responseString);
                disposeGetResultCode(callback, responseString, classOfT);

            }
        });
    }

    /**
     * Downloads into "infrared_bin". The callback must be an OnCodeLibraryBinCallback or each
     * listener event throws ClassCastException; url is only logged, then passed on. classOfT is
     * not used.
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
                // progress is final so the posted Runnable can capture it; each progress step
                // becomes its own handler message.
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
                        ((OnCodeLibraryBinCallback) callback).onError(String.valueOf(-1), "下载bin文件失败");
                    }
                });
            }
        });
    }

    /**
     * Dispatch is by exact class identity, not subtype. A classOfT matching none of the four
     * branches produces no callback at all, so the caller waits forever.
     */
    public void disposeGetResultCode(final OnBaseCallback callback, final String result, final Class classOfT) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only this branch catches parse errors and reports "92"; the gateway branches let
                // a malformed body throw on the handler thread.
                if (classOfT == BrandBeanResponse.class) {
                    try {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic LinkedList element
                        // type, which a plain class literal would erase.
                        Type type = new TypeToken<LinkedList<BrandBeanResponse>>() {
                        }.getType();
                        // An empty response body makes Gson return null here, so onSuccess can
                        // receive null rather than an empty list.
                        LinkedList<BrandBeanResponse> brands = gson.fromJson(result, type);
                        OnCodeLibraryBrandListCallback onCodeLibraryBrandListCallback = (OnCodeLibraryBrandListCallback) callback;
                        onCodeLibraryBrandListCallback.onSuccess(brands);
                    } catch (Exception e) {
                        Log.e("DeviceApiRequest", "fromJson: disposeGetResultCode" + e.getMessage());
                        callback.onError("92", "json类型的数据有误");
                        return;
                    }
                } else if (classOfT == ModelResponse.class) {
                    OnCodeLibraryModelListCallback onCodeLibraryModelCallback = (OnCodeLibraryModelListCallback) callback;
                    // The model list is passed on as the raw response string; parsing it is left
                    // to the callback.
                    onCodeLibraryModelCallback.onSuccess(result);
                } else if (classOfT == GatewayVersionResponse.class) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<LinkedList<GatewayVersionResponse>>() {}.getType();
                    LinkedList<GatewayVersionResponse> gatewayVersionResponses = gson.fromJson(result, type);
                    OnGetGatewayVersionCallback onCodeLibraryModelCallback = (OnGetGatewayVersionCallback) callback;
                    onCodeLibraryModelCallback.onSuccess(gatewayVersionResponses);
                } else if (classOfT == GatewayTestVersionResponse.class) {
                    Gson gson = new Gson();
                    GatewayTestVersionResponse gatewayTestVersionResponse = gson.fromJson(result,GatewayTestVersionResponse.class);
                    OnGetGatewayTestVersionCallback onCodeLibraryModelCallback = (OnGetGatewayTestVersionCallback) callback;
                    // Only the version field reaches the caller. A null parse result, such as from
                    // an empty body, throws NullPointerException here.
                    onCodeLibraryModelCallback.onSuccess(gatewayTestVersionResponse.getVersion());
                }
            }
        });
    }
}
