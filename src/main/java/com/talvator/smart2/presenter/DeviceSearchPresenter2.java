/*
 * Drives the device-search screen by sending SDK requests and mapping each reply onto
 * DeviceSearchViewIF2. Starting a search asks the child gateway to accept new devices and only
 * then tells the view to begin searching. Adding by IEEE takes the same path through
 * getDeviceInstance instead of getDeviceInstance2. Renaming and group membership show a wait
 * dialog, then a toast with the result. Stopping a search shows nothing on success; only its error
 * reaches the user.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.presenter.presenter_interface.DeviceSearchPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceSearchViewIF2;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchPresenter2 extends Base implements DeviceSearchPresenterIF2 {

    private DeviceSearchViewIF2 mDeviceSearchViewIF;

    public DeviceSearchPresenter2(DeviceSearchViewIF2 deviceSearchViewIF) {
        mDeviceSearchViewIF = deviceSearchViewIF;
    }

    @Override
    public void startSearchDevice(String childGatewayId) {
        mDeviceSearchViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().addDevice(childGatewayId, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.startSearch();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.startSearchFailure();
            }
        });
    }

    @Override
    public void updateDeviceName(DeviceBean2 deviceBean2, String deviceName, GroupBean group) {
        mDeviceSearchViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().updateDeviceName(deviceBean2.getChildGatewayId(), deviceBean2.getDeviceUid(),
                deviceBean2.getDeviceType(), deviceBean2.getIndex(), deviceName, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                        mDeviceSearchViewIF.showToast(R.string.update_succeed);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                        mDeviceSearchViewIF.showToast(R.string.update_failure);
                    }
                });
    }

    @Override
    public void addDeviceWithIEEE(String ieee) {
        mDeviceSearchViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().addDeviceWithIEEE(ieee, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.request_succeed);
                mDeviceSearchViewIF.startSearch();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mDeviceSearchViewIF.dismissAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.request_failure);
            }
        });
    }

    @Override
    public void stopSearchDevice(String childGatewayId) {
        TalvaTorSdk.getDeviceInstance2().stopAddDevice(childGatewayId, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess...stopAddDevice: " + strings[0]);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError...stopAddDevice: " + errorCode + "..." + errorMessage);
                mDeviceSearchViewIF.dismissAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.request_failure);
            }
        });
    }

    /**
     * Wraps the single group in a one-element list because addGroupMember takes a list. It
     * dismisses a dialog it does not open itself.
     */
    private void addGroupsOrGroupMember(GroupBean group) {
        List<GroupBean> groupList = new ArrayList<>();
        groupList.add(group);
        TalvaTorSdk.getDeviceInstance().addGroupMember(groupList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.add_succeed);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.update_failure);
            }
        });
    }
}
