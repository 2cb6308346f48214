/*
 * Presenter for matching infrared child devices. It starts a match of the view's current device
 * with a given match type. It also loads the device's infrared child, saves a matched child to
 * that device, and fetches the brand list for the view's device type. Each call reads the device
 * or type from the view and reports back through onSuccess, onFailure or showToast. The result
 * keys passed to the view are the public constants declared here.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.BrandBeanResponse;
import com.talvator.smart.device.callback.OnCodeLibraryBrandListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.InfraredChildDevice;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.presenter.presenter_interface.MatchingDevicePresenterIF2;
import com.talvator.smart2.view.view_interface.MatchingDeviceViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

/**
 * Describe:匹配设备
 */
public class MatchingDevicePresenter2 implements MatchingDevicePresenterIF2 {
    /**
     * Event keys passed to the view's onSuccess and onFailure so it can tell which result arrived.
     */
    public static final String DEVICE_API_ERROR = "com.talvator.device_api_error";
    public static final String USER_API_ERROR = "com.talvator.user_api_error";
    public static final String GET_ALL_SUCCESS = "com.talvator.get_all_success";
    public static final String SAVE_SUCCESS = "com.talvator.save_success";
    private MatchingDeviceViewIF2 matchingDeviceViewIF;

    private static final String TAG = "MatchingDevicePresenter";

    public MatchingDevicePresenter2(MatchingDeviceViewIF2 matchingDeviceViewIF) {
        this.matchingDeviceViewIF = matchingDeviceViewIF;
    }

    @Override
    public void monitorMatchResult() {
    }

    @Override
    public void logoutMatchListener() {
    }

    // 开始匹配
    @Override
    public void matchingDevice(final int matchType) {
        // matchType is forwarded unchanged. Success reports a fixed key, and errors appear only as
        // a toast with the SDK message, with no onFailure call.
        TalvaTorSdk
                .getDeviceInstance2()
                .startMatchInfraredChildDevice(matchingDeviceViewIF.getDeviceBean(), matchType, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        matchingDeviceViewIF.onSuccess("com.talvator.infrared_match_success");
                    }

                    @Override
                    public void onError(String code, String message) {
                        matchingDeviceViewIF.showToast(message);
                    }
                });
    }

    // 获取设备下的红外子设备
    @Override
    public void getAllInfraredDevice() {
        TalvaTorSdk.getDeviceInstance2()
                .getDevice(matchingDeviceViewIF.getDeviceBean().getChildGatewayId(), matchingDeviceViewIF.getDeviceBean().getDeviceUid(), new OnDeviceCallback() {
                    @Override
                    public void onSuccess(DeviceBean2 deviceBean2) {
                        // A successful response without an infrared child is reported as
                        // onFailure("-1", USER_API_ERROR), the same key used for a request error.
                        if(deviceBean2.getInfraredChildDevice()!=null){
                            matchingDeviceViewIF.getInfraredDevice(deviceBean2.getInfraredChildDevice());
                        } else {
                            matchingDeviceViewIF.onFailure("-1", USER_API_ERROR);
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        matchingDeviceViewIF.onFailure(code, USER_API_ERROR);
                    }
                });
    }

    // 保存配对好的红外子设备
    @Override
    public void saveMatchingDevice(InfraredChildDevice infraredChildDevice) {
        // The wait dialog is shown before the request, and both callbacks dismiss it before
        // reporting.
        matchingDeviceViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2()
                .addInfraredChildDevice(matchingDeviceViewIF.getDeviceBean(), infraredChildDevice, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        matchingDeviceViewIF.dismissImmediatelyAwaitDialog();
                        matchingDeviceViewIF.onSuccess(MatchingDevicePresenter2.SAVE_SUCCESS);
                    }

                    @Override
                    public void onError(final String code, String message) {
                        matchingDeviceViewIF.dismissImmediatelyAwaitDialog();
                        matchingDeviceViewIF.showToast(message);
                    }
                });

    }
    // 获取指定设备的品牌列表
    @Override
    public void getBrandList() {
        TalvaTorSdk.getDeviceInstance().getBrandListPath(matchingDeviceViewIF.type(), new OnCodeLibraryBrandListCallback() {
            @Override
            public void onSuccess(List<BrandBeanResponse> brandBeanResponseList) {
                // A null list gives onFailure("-1", "") with an empty message, while an empty but
                // non-null list is still passed on as a success.
                if (brandBeanResponseList!=null){
                    matchingDeviceViewIF.getBrandListSuccess(brandBeanResponseList);
                }else {
                    matchingDeviceViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String code, String message) {
                // The error is logged and then passed to the view unchanged.
                Log.e(TAG, "onError: " + code + "...error..." + message);
                matchingDeviceViewIF.onFailure(code, message);
            }
        });
    }
}
