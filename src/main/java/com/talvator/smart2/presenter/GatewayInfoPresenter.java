/*
 * Drives the gateway details screen. Each action reads its inputs from the GatewayInfoViewIF and
 * issues one asynchronous call through TalvaTorSdk's device or user instance. The result goes back
 * through the view's onSuccess or onFailure with one of the key constants below, or through a
 * dedicated view method. Unbinding and factory reset both chain into getHomeInfo to refresh the
 * home list. Firmware upgrade takes three steps: getGatewayNewVersion fetches the available
 * versions, sendUpdateGatewayInstruction starts the upgrade, and progress arrives in
 * onUpdateProgress once registerDevListener has registered this presenter with the device SDK.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;

import java.util.List;

@SuppressWarnings("all")
public class GatewayInfoPresenter implements GatewayInfoPresenterIF, OnUpdateGatewayListener {

    /**
     * These strings are keys passed to the view's onSuccess, onFailure and unBindGatewaySuccess,
     * so the view can tell which operation finished; changing a value changes what the view
     * receives.
     */
    public static final String UNBIND_THE_GATEWAY_SUCCESS = "com.talvator.unbind_the_gateway_success";
    public static final String ERROR_UNBIND_THE_GATEWAY = "com.talvator.error_unbind_the_gateway";
    public static final String MODIFYING_THE_GATEWAY_NAME_FAILED = "com.talvator.Modifying_the_gateway_name_failed";
    public static final String UPDATE_GATEWAY_NAME_SUCCESS = "com.talvator.update_gateway_name_success";
    public static final String GET_GATEWAY_INFO_SUCCESS = "com.talvator.get_gateway_info_success";
    public static final String FAILED_OBTAINED_GATEWAY_INFORMATION = "com.talvator.failed_obtained_gateway_information";//获取网关信息失败
    public static final String ERROR_RESET = "com.talvator.error_reset";
    private static final String TAG = "GatewayInfoPresenter";

    /**
     * Supplies every request input (account, password, home ID, name, upgrade type and URL) and
     * receives every result; inputs are read when each method runs, not when the presenter is
     * built.
     */
    private GatewayInfoViewIF gatewayInfoViewIF;

    public GatewayInfoPresenter(GatewayInfoViewIF gatewayInfoViewIF) {

        this.gatewayInfoViewIF = gatewayInfoViewIF;
    }

    @Override
    public void getGatewayInfo() {
        LogUtils.e(TAG, "getGatewayInfo: " + gatewayInfoViewIF.gatewayAccount());
        // The success payload is only logged, so the view gets the fixed GET_GATEWAY_INFO_SUCCESS
        // key, not the gateway data; reading response[0] assumes the SDK passes at least one
        // string.
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                LogUtils.e(TAG, "onSuccess: " + response[0]);
                gatewayInfoViewIF.onSuccess(GET_GATEWAY_INFO_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e(TAG, "onError: " + errorMsg);
                // The SDK's errorMsg is only logged; the view receives the SDK error code paired
                // with this presenter's own key.
                gatewayInfoViewIF.onFailure(errorCode, FAILED_OBTAINED_GATEWAY_INFORMATION);
            }
        });
    }

    @Override
    public void updateGatewayName() {
        TalvaTorSdk.getDeviceInstance().updateGatewayName(gatewayInfoViewIF.gatewayName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                // The generic success key is sent first, then response[0] is handed to
                // updateGatewayNameSuccess.
                gatewayInfoViewIF.onSuccess(UPDATE_GATEWAY_NAME_SUCCESS);
                gatewayInfoViewIF.updateGatewayNameSuccess(response[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                gatewayInfoViewIF.onFailure(errorCode, MODIFYING_THE_GATEWAY_NAME_FAILED);
            }
        });
    }

    @Override
    public void unBindGateway() {

        TalvaTorSdk.getUserInstance().unBindGateway(gatewayInfoViewIF.gatewayAccount(), gatewayInfoViewIF.gatewayPassword(),
                gatewayInfoViewIF.homeId(), new OnResultCallback() {
                    @Override
                    public void onSuccess(String... successMsg) {
                        // getHomeInfo only starts a request, so unBindGatewaySuccess runs before
                        // the refreshed home list arrives; if that refresh fails, the view later
                        // gets a separate onFailure.
                        getHomeInfo();
                        gatewayInfoViewIF.unBindGatewaySuccess(UNBIND_THE_GATEWAY_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        gatewayInfoViewIF.onFailure(errorCode, ERROR_UNBIND_THE_GATEWAY);
                    }
                });
    }

    @Override
    public void gatewayFactoryReset() {
        // ClearInfo is the reset type sent; on success the home list is refreshed the same way as
        // after unbinding.
        TalvaTorSdk.getDeviceInstance().resetGateway(GatewayResetType.ClearInfo, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                LogUtils.e(TAG, "onSuccess: 网关恢复出厂设置成功");
                getHomeInfo();
                gatewayInfoViewIF.restoreFactorySettingsSuccessfully(response[0]);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                gatewayInfoViewIF.onFailure(errorCode, ERROR_RESET);
            }
        });
    }

    @Override
    public void getHomeInfo() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... successMsg) {
                // Success is only logged; the refreshed home data is not forwarded to the view by
                // this presenter.
                Log.e(TAG, "onSuccess: 绑定网关后重新获取家庭信息，不需要做提示");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // This failure key is an inline literal rather than one of the constants above, so
                // a view that matches keys must know this string as well.
                gatewayInfoViewIF.onFailure(errorCode, "com.talvator.get_home_info_failure");//获取当前家庭信息失败
            }
        });
    }

    @Override
    public void getGatewayNewVersion() {
        // The version list is requested from the firmware path constant with a fixed relative file
        // name appended.
        TalvaTorSdk.getDeviceInstance().getGatewayVersion(ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH + "backup/binupd.js", new OnGetGatewayVersionCallback() {
            @Override
            public void onSuccess(List<GatewayVersionResponse> response) {

                // An empty list counts as failure: the view gets code "-1" with an empty key, and
                // getNewGatewaySuccess is not called.
                if (response.size() != 0) {
                    gatewayInfoViewIF.getNewGatewaySuccess(response);
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本成功");
                } else {
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本失败");
                    gatewayInfoViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.e(TAG, "onSuccess: 获取后台最新网关版本失败"+errorCode+errorMsg);
                // Here the raw SDK errorMsg is forwarded in the key position.
                gatewayInfoViewIF.onFailure(errorCode, errorMsg);
            }
        });

    }

    //固件升级
    @Override
    public void sendUpdateGatewayInstruction() {
        // Success is only logged; upgrade progress reaches the view through onUpdateProgress, not
        // through this callback.
        TalvaTorSdk.getDeviceInstance().upgradeGateway(gatewayInfoViewIF.upgradeType(),
                gatewayInfoViewIF.upgradeUrl(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... response) {
                        Log.e(TAG, "onSuccess: 下发升级网关指令成功");
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Log.e(TAG, "onError: "+errorCode+errorMsg );
                        gatewayInfoViewIF.onFailure(errorCode, errorMsg);
                    }
                });
    }

    //升级进度回调
    @Override
    public void onUpdateProgress(String gatewayMac, Integer status, Integer progress) {
        // Progress is matched against the bind ID of the first bind entry of the current home
        // stored in FbSPUtils, so this requires a stored current home with at least one bind
        // entry; events for any other MAC are dropped.
        Log.e(TAG, "onUpdateProgress: ...."+ FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid());
        if (gatewayMac.equals(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())) {
            // Only status 1 or 18 forwards progress, and any other status is ignored; for example,
            // status 18 with progress 40 calls updateProgress(40), while status 2 with progress 40
            // does nothing.
            if (status == 1 || status==18) {
                Log.e(TAG, "onUpdateProgress: " + progress);
                gatewayInfoViewIF.updateProgress(progress);
            }
        }
    }


    @Override
    public void backupGatewayForGD() {

    }

    @Override
    public void recoverGatewayForGD() {

    }

    @Override
    public void getGatewayType() {

    }

    @Override
    public void getGatewayNewVersionForGm() {

    }

    @Override
    public void upgradeForGM(String upgradeType, String upgradeUrl) {

    }

    @Override
    public void deleteChildGateway() {

    }

    /**
     * 注册网关监听
     */
    @Override
    public void registerDevListener() {
        // Registers this presenter with the device SDK as an OnUpdateGatewayListener, which is the
        // route for onUpdateProgress calls; unRegisterDevListener passes the same instance to
        // remove it.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    /**
     * 取消注册网关监听
     */
    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }
}
