/*
 * Presenter for the central air-conditioner list screen. Each request reads the device uuid from
 * the view at the moment it is made, calls the SDK's device or user instance, and returns the
 * result through the view interface. Failures reach the view's onFailure with one of the two
 * error-tag constants in place of the SDK message, so the view can tell whether the device API or
 * the user API failed. Status reads for air conditioners, floor heating and fresh-air panels all
 * land in the same getAllCentralAirListSuccess view method. Of the listener callbacks, only
 * onDeviceSize passes anything on.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.ChildDevice;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.callback.OnCentralAirConditionerCallback;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.listener.OnCentralAirConditionerListener;
import com.talvator.smart.presenter.presenter_interface.CentralAirListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.CentralAirListViewIF;

import java.util.ArrayList;
import java.util.List;

public class CentralAirListPresenter implements CentralAirListPresenterIF, OnCentralAirConditionerListener {

    private static final String TAG = "CentralAirListPresenter";

    /**
     * These tags go in the second argument of onFailure, where an error message would normally be,
     * so the view branches on which API failed rather than on the SDK's text.
     */
    public static final String USER_API_ERROR = "com.talvator.user_api_error";
    public static final String DEVICE_API_ERROR = "com.talvator.device_api_error";
    /**
     * Sent through the view's onSuccess once the name list is saved; the SDK's success messages
     * are dropped.
     */
    public static final String SAVE_NAME_SUCCESS = "com.talvator.SAVE_NAME_SUCCESS";

    /**
     * The only state the presenter keeps. Every request asks it for uuid() when the request is
     * made, so the view must be able to answer before any call.
     */
    private CentralAirListViewIF centralAirListViewIF;

    public CentralAirListPresenter(CentralAirListViewIF centralAirListViewIF) {
        this.centralAirListViewIF = centralAirListViewIF;
    }

    @Override
    public void getAllCentralAirList() {

        // The SDK returns a list of beans, but only the first one is handed to the view.
        TalvaTorSdk.getDeviceInstance().getCentralAirConditioners(centralAirListViewIF.uuid(), new OnCentralAirConditionerCallback() {
            @Override
            public void onSuccess(List<CentralConditionerBean> centralConditionerBeans) {
                // A null or empty list is not treated as an error: the view's waiting dialog is
                // closed and no failure is reported.
                if (centralConditionerBeans != null && centralConditionerBeans.size() > 0) {
                    centralAirListViewIF.getAllCentralAirListSuccess(centralConditionerBeans.get(0));
                } else
                    centralAirListViewIF.dismissImmediatelyAwaitDialog();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The SDK's errorMsg is discarded; the view gets the code plus DEVICE_API_ERROR.
                centralAirListViewIF.onFailure(errorCode, CentralAirListPresenter.DEVICE_API_ERROR);
            }
        });
    }

    @Override
    public void getCentralListName() {
        TalvaTorSdk.getUserInstance().getAirConditionInfo(centralAirListViewIF.uuid(), new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> nameList) {
                // Only null counts as a failure, reported with code "-1"; an empty list is passed
                // to the view as a normal result.
                if (nameList != null) {
                    centralAirListViewIF.getAllAirNameInfo(nameList);
                } else {
                    centralAirListViewIF.onFailure("-1", CentralAirListPresenter.USER_API_ERROR);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirListViewIF.onFailure(errorCode, CentralAirListPresenter.USER_API_ERROR);
            }
        });
    }

    @Override
    public void saveCentralAllName() {
        // The whole name list is read from the view at call time and saved in one request for this
        // uuid.
        TalvaTorSdk.getUserInstance().setAirConditionInfo(centralAirListViewIF.uuid(), centralAirListViewIF.nameList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... messages) {
                centralAirListViewIF.onSuccess(SAVE_NAME_SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirListViewIF.onFailure(errorCode, CentralAirListPresenter.USER_API_ERROR);
            }
        });
    }

    @Override
    public void setCentralAirConditionerStatus(int deviceSum, int status) {
        // The dialog is shown before the request, and both callbacks dismiss it, so it closes on
        // either outcome.
        centralAirListViewIF.showAwaitDialog(R.string.requesting);
        List<ChildDevice> devices = new ArrayList<>();
        // Builds one entry per child index, all with the same status. For example, deviceSum 3 and
        // status 1 gives child ids 0, 1 and 2, each with value 1. A deviceSum of 0 or less still
        // sends an empty list.
        for (int i = 0; i < deviceSum; i++) {
            ChildDevice device = new ChildDevice();
            // setChilddeviceid returns the device, which lets setValue be chained onto it.
            device.setChilddeviceid(i).setValue(status);
            devices.add(device);
        }
        TalvaTorSdk.getDeviceInstance().setCentralAirConditionerStatus(centralAirListViewIF.uuid(), devices, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... response) {
                centralAirListViewIF.dismissImmediatelyAwaitDialog();
                centralAirListViewIF.showToast(R.string.request_succeed);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // The code and message go to the log because the toast only shows a generic
                // failure text.
                Log.e(TAG, "setCentralAirConditionerStatus....onError: " + errorCode + "..." + errorMsg);
                centralAirListViewIF.dismissImmediatelyAwaitDialog();
                centralAirListViewIF.showToast(R.string.request_failure);
            }
        });
    }

    @Override
    public void getCentralFloorHeatingAllStates() {
        TalvaTorSdk.getDeviceInstance().getCentralFloorHeatingAllStates(centralAirListViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse response) {
                // A response without a dev part is reported as a device failure with code "-1".
                // Otherwise it goes to the same view method used for the air-conditioner list.
                if (response.getDev() != null)
                    centralAirListViewIF.getAllCentralAirListSuccess(response.getDev());
                else
                    centralAirListViewIF.onFailure("-1", CentralAirListPresenter.DEVICE_API_ERROR);
            }

            // Errors are passed to the view as device-side failures.
            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirListViewIF.onFailure(errorCode, CentralAirListPresenter.DEVICE_API_ERROR);
            }
        });
    }

    @Override
    public void getCentralFreshAirPanelAllStates() {
        TalvaTorSdk.getDeviceInstance().getCentralFreshAirPanelAllStates(centralAirListViewIF.uuid(), new OnCentralConditionerStatesCallback() {
            @Override
            public void onSuccess(CentralConditionerStatesResponse response) {
                // Same handling as the floor-heating read: a null dev gives "-1" with
                // DEVICE_API_ERROR, and anything else goes to getAllCentralAirListSuccess.
                if (response.getDev() != null)
                    centralAirListViewIF.getAllCentralAirListSuccess(response.getDev());
                else
                    centralAirListViewIF.onFailure("-1", CentralAirListPresenter.DEVICE_API_ERROR);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                centralAirListViewIF.onFailure(errorCode, CentralAirListPresenter.DEVICE_API_ERROR);
            }
        });
    }

    @Override
    public void getAllCentralNumberRecord() {
    }

    @Override
    public void unAllCentralNumberRecord() {

    }

    @Override
    public void getCentralAllStatus() {
    }

    @Override
    public void onDeviceSize(NoticeBean noticeBean) {
        // The notice value is parsed as hexadecimal, so "0C" records 12 devices. A value that is
        // not valid hex makes parseInt throw NumberFormatException.
        centralAirListViewIF.recordDeviceSum(Integer.parseInt(noticeBean.getValue(), 16));
    }

    @Override
    public void onAntifreezeStatus(NoticeBean noticeBean) {

    }

    @Override
    public void onLocalTemperature(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onTemp(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onIndex(NoticeBean noticeBean) {

    }

    @Override
    public void onStatus(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onSpeed(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onMode(List<NoticeBean> noticeBeans) {

    }

    @Override
    public void onOnlineStatus(NoticeBean noticeBean, int status) {

    }

    @Override
    public void onSwitchStatusChanged(NoticeBean noticeBean, int isOn) {

    }

    @Override
    public void onDevInfoUpdateName(String uuid, String name) {

    }
}
