/*
 * Presenter between a gateway-detail view and the device and user SDK instances. Each public
 * method reads its inputs from the view (account, password, name, home id, upgrade type and URL),
 * issues one asynchronous SDK request, and maps the callbacks onto view methods such as onSuccess,
 * onFailure, showToast or updateProgress. Its only state is the view reference given at
 * construction, so every callback writes back to that same view. Firmware progress arrives
 * separately through onUpdateProgress, which only fires between registerDevListener and
 * unRegisterDevListener. Most failures carry one of the action-string constants below rather than
 * the SDK's message text.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.GatewayParam;
import com.talvator.smart.device.bean.response.GatewayVersionResponse;
import com.talvator.smart.sdk.api.ApiDeviceUrl;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGetGatewayVersionCallback;
import com.talvator.smart.device.fbenum.GatewayResetType;
import com.talvator.smart.device.listener.OnUpdateGatewayListener;
import com.talvator.smart.presenter.presenter_interface.GatewayInfoPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.view.view_interface.GatewayInfoViewIF;

import java.util.List;

/**
 * Describe:网关详情
 */

public class GatewayInfoPresenter implements GatewayInfoPresenterIF, OnUpdateGatewayListener {

    private static final String TAG = "GatewayInfoPresenter";
    /**
     * Supplies every request's input and receives every result. It is set once in the constructor
     * and is never null-checked.
     */
    private GatewayInfoViewIF gatewayInfoViewIF;
    /**
     * Action strings handed to the view's onSuccess and onFailure to identify which request a
     * result belongs to. Renaming one changes what the view receives.
     */
    public static final String ERROR_RESET = "com.talvator.error_reset";
    public static final String GET_GATEWAY_INFO_SUCCESS = "com.talvator.get_gateway_info_success";
    public static final String FAILED_OBTAINED_GATEWAY_INFORMATION = "com.talvator.failed_obtained_gateway_information";
    public static final String MODIFYING_THE_GATEWAY_NAME_FAILED = "com.talvator.Modifying_the_gateway_name_failed";
    public static final String UPDATE_GATEWAY_NAME_SUCCESS = "com.talvator.update_gateway_name_success";
    public static final String ERROR_UNBIND_THE_GATEWAY = "com.talvator.error_unbind_the_gateway";
    public static final String UNBIND_THE_GATEWAY_SUCCESS = "com.talvator.unbind_the_gateway_success";


    public GatewayInfoPresenter(GatewayInfoViewIF gatewayInfoViewIF) {
        this.gatewayInfoViewIF = gatewayInfoViewIF;
    }


    /**
     * Shows a waiting dialog, then queries gateway info with access id and key, passing the view's
     * account as the bind id and its password as the bind string. Both callbacks dismiss the
     * dialog before reporting, so it closes whether the query succeeds or fails.
     */
    @Override
    public void getGatewayInfo() {
        LogUtils.e(TAG, "getGatewayInfo: " + gatewayInfoViewIF.gatewayAccount());
        gatewayInfoViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().getGatewayInfo(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_KEY").setBindid(gatewayInfoViewIF.gatewayAccount()).setBindstr(gatewayInfoViewIF.gatewayPassword()), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        gatewayInfoViewIF.dismissImmediatelyAwaitDialog();
                        LogUtils.e(TAG, "onSuccess: " + args[0]);
                        // Only the success constant reaches the view; the payload in args[0] is
                        // logged and then dropped.
                        gatewayInfoViewIF.onSuccess(GET_GATEWAY_INFO_SUCCESS);
                    }

                    @Override
                    public void onError(String errorCode, String content) {
                        LogUtils.e(TAG, "onError: " + content);
                        gatewayInfoViewIF.dismissImmediatelyAwaitDialog();
                        gatewayInfoViewIF.onFailure(errorCode, FAILED_OBTAINED_GATEWAY_INFORMATION);
                    }
                }
        );
    }

    /**
     * Renames the gateway to the view's current name. On success args[0] is read without a length
     * check, so the SDK must return at least one argument.
     */
    @Override
    public void updateGatewayName() {
        TalvaTorSdk.getDeviceInstance().updateGatewayName(gatewayInfoViewIF.gatewayName(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                gatewayInfoViewIF.updateGatewayNameSuccess(args[0]);
            }

            @Override
            public void onError(String errorCode, String content) {
                gatewayInfoViewIF.onFailure(errorCode, MODIFYING_THE_GATEWAY_NAME_FAILED);
            }
        });
    }

    /**
     * Unbinds the gateway from the view's home, using the same account and password as the info
     * query.
     */
    @Override
    public void unBindGateway() {
        TalvaTorSdk.getUserInstance().unBindGateway(gatewayInfoViewIF.gatewayAccount(), gatewayInfoViewIF.gatewayPassword(),gatewayInfoViewIF.homeId(), new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                gatewayInfoViewIF.unBindGatewaySuccess(UNBIND_THE_GATEWAY_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String content) {
                // Error code "30" is the only case where the SDK's own content text reaches the
                // view. Every other code is replaced by the generic unbind-failure constant.
                if("30".equals(errorCode)){
                    gatewayInfoViewIF.onFailure(errorCode,content);
                }else{
                    gatewayInfoViewIF.onFailure(errorCode, ERROR_UNBIND_THE_GATEWAY);
                }

            }
        });
    }

    /**
     * Goes through the second device instance. Its failure path forwards the raw SDK content
     * rather than a constant.
     */
    @Override
    public void deleteChildGateway() {
        TalvaTorSdk.getDeviceInstance2().deleteChildGateway(gatewayInfoViewIF.gatewayAccount(),gatewayInfoViewIF.gatewayPassword(),new OnDeviceResultCallback(){

            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "deleteChildGateway....onSuccess: " + args[0]);
                gatewayInfoViewIF.deleteChildGatewaySuccess();
            }

            @Override
            public void onError(String errorCode, String content) {
                gatewayInfoViewIF.onFailure(errorCode, content);
            }
        });
    }

    /**
     * Requests a reset of type ClearInfo. Success hands the view the first callback argument, and
     * failure reports ERROR_RESET.
     */
    @Override
    public void gatewayFactoryReset() {
        TalvaTorSdk.getDeviceInstance().resetGateway(GatewayResetType.ClearInfo, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        LogUtils.e(TAG, "onSuccess: 网关恢复出厂设置成功");
                      gatewayInfoViewIF.restoreFactorySettingsSuccessfully(args[0]);
                    }

                    @Override
                    public void onError(String errorCode, String content) {
                        gatewayInfoViewIF.onFailure(errorCode, ERROR_RESET);
                    }
                }
        );
    }


    /**
     * Re-fetches the home list. Success is only logged, with no view update. Failure reports a
     * literal action string that has no constant in this class.
     */
    @Override
    public void getHomeInfo() {
        TalvaTorSdk.getUserInstance().getHomeInfoList(new OnResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "onSuccess: 绑定网关后重新获取家庭信息，不需要做提示");

            }

            @Override
            public void onError(String errorCode, String content) {
                gatewayInfoViewIF.onFailure(errorCode, "com.talvator.get_home_info_failure");
            }
        });
    }

    /**
     * Fetches the latest firmware version list from backup/binupd.js under the device firmware
     * path. An empty list is treated as a failure and reaches the view as code "-1" with empty
     * content, so getNewGatewaySuccess only ever receives a non-empty list.
     */
    @Override
    public void getGatewayNewVersion() {
        TalvaTorSdk.getDeviceInstance().getGatewayVersion(ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH + "backup/binupd.js", new OnGetGatewayVersionCallback() {
            @Override
            public void onSuccess(List<GatewayVersionResponse> response) {
                if (response.size() != 0) {
                    gatewayInfoViewIF.getNewGatewaySuccess(response);
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本成功");
                } else {
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本失败");
                    gatewayInfoViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "onSuccess: 获取后台最新网关版本失败" + errorCode + content);
                gatewayInfoViewIF.onFailure(errorCode, content);
            }
        });
    }

    /**
     * Same flow as getGatewayNewVersion, except that it reads backup-ota/binupd.js. Empty-list and
     * error handling are identical.
     */
    @Override
    public void getGatewayNewVersionForGm(){
        TalvaTorSdk.getDeviceInstance().getGatewayVersion(ApiDeviceUrl.TALVATOR_DEVICE_FIRMWARE_PATH + "backup-ota/binupd.js", new OnGetGatewayVersionCallback() {
            @Override
            public void onSuccess(List<GatewayVersionResponse> response) {
                if (response.size() != 0) {
                    gatewayInfoViewIF.getNewGatewaySuccess(response);
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本成功");
                } else {
                    Log.e(TAG, "onSuccess: 获取后台最新网关版本失败");
                    gatewayInfoViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "onSuccess: 获取后台最新网关版本失败" + errorCode + content);
                gatewayInfoViewIF.onFailure(errorCode, content);
            }
        });
    }

    /**
     * Sends the upgrade instruction with the view's type and URL. Success only tells the view to
     * start its upgrade display; the actual progress arrives later through onUpdateProgress.
     */
    @Override
    public void sendUpdateGatewayInstruction() {
        TalvaTorSdk.getDeviceInstance().upgradeGateway(gatewayInfoViewIF.upgradeType(), gatewayInfoViewIF.upgradeUrl(),new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                gatewayInfoViewIF.startUpgrade();
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "upgradeGateway...onError: " + errorCode + content);
                gatewayInfoViewIF.showToast(R.string.request_failure);
            }
        });
    }

    /**
     * Queries the gateway type with the same parameters as getGatewayInfo. On success, however,
     * the raw type string in args[0] goes to onSuccess instead of an action constant, so the
     * view's onSuccess receives both kinds of value.
     */
    @Override
    public void getGatewayType(){
        TalvaTorSdk.getDeviceInstance().getGatewayType(new GatewayParam().setAccessId("YOUR_ACCESS_ID").setKey("YOUR_KEY").setBindid(gatewayInfoViewIF.gatewayAccount()).setBindstr(gatewayInfoViewIF.gatewayPassword()), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "getGatewayType...onSuccess: "+ args[0] );
                gatewayInfoViewIF.onSuccess(args[0]);
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "getGatewayType...onError: " + errorCode + "..."+ content );
                // The SDK's error content is shown directly as a toast, with no action constant.
                gatewayInfoViewIF.showToast(content);
            }
        });
    }
    /**
     * Runs two chained requests: the backup first, then the upgrade instruction only if the backup
     * succeeds. Progress is pushed as 35 after the backup and 40 after the instruction. Each stage
     * reports its own code to updateGatewayErrorForGD: 1 if the backup fails, 2 if the instruction
     * fails.
     */
    @Override
    public void backupGatewayForGD(){
        TalvaTorSdk.getDeviceInstance().backupGatewayForGD(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                gatewayInfoViewIF.updateProgress(35);
                //下发升级指令
                TalvaTorSdk.getDeviceInstance().upgradeGateway(gatewayInfoViewIF.upgradeType(), gatewayInfoViewIF.upgradeUrl(),new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... args) {
                        Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                        gatewayInfoViewIF.updateProgress(40);
                    }

                    @Override
                    public void onError(String errorCode, String content) {
                        Log.e(TAG, "upgradeGateway...onError: " + errorCode + content);
                        gatewayInfoViewIF.updateGatewayErrorForGD(2);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String content) {
                gatewayInfoViewIF.updateGatewayErrorForGD(1);
            }
        });
    }

    /**
     * Calls recoverGatewayForGD with argument 1. Success sets progress to 110, and failure reports
     * code 3, continuing the numbering used by backupGatewayForGD.
     */
    @Override
    public void recoverGatewayForGD(){
        TalvaTorSdk.getDeviceInstance().recoverGatewayForGD(1,
                new OnDeviceResultCallback(){
                    @Override
                    public void onSuccess(String... args) {
                        gatewayInfoViewIF.updateProgress(110);
                    }

                    @Override
                    public void onError(String errorCode, String content) {
                        gatewayInfoViewIF.updateGatewayErrorForGD(3);
                    }
                });
    }

    /**
     * Unlike sendUpdateGatewayInstruction, the type and URL come from parameters and the request
     * goes through the second device instance. Callbacks are handled the same way.
     */
    @Override
    public void upgradeForGM(String upgradeType,String upgradeUrl) {
        TalvaTorSdk.getDeviceInstance2().upgradeForGM(upgradeType,upgradeUrl,new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                Log.e(TAG, "upgradeGateway...onSuccess: 下发升级网关指令成功");
                gatewayInfoViewIF.startUpgrade();
            }

            @Override
            public void onError(String errorCode, String content) {
                Log.e(TAG, "upgradeGateway...onError: " + errorCode + content);
                gatewayInfoViewIF.showToast(R.string.request_failure);
            }
        });
    }


    /**
     * Progress events can name any gateway. Only those whose id equals the bind id of the current
     * home's first binding are used, and of those only node ids 1 and 18 update the view. The
     * lookup calls get(0) on the bindings, so the current home needs at least one binding.
     */
    @Override
    public void onUpdateProgress(String gatewayId, Integer nodeId, Integer process) {
        Log.e(TAG, "onUpdateProgress: ...." + FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid());
        if (gatewayId.equals(FbSPUtils.getInstance().getCurrentHomeInfo().getBind().get(0).getBindid())) {
            if(nodeId == 1 || nodeId == 18){
                Log.e(TAG, "onUpdateProgress: " + process);
                gatewayInfoViewIF.updateProgress(process);
            }
        }
    }

    /**
     * Makes this presenter the device listener that feeds onUpdateProgress. Pair it with
     * unRegisterDevListener so progress stops reaching this view once it is gone.
     */
    @Override
    public void registerDevListener() {
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevListener() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

}
