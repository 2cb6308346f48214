/*
 * Carries out device-settings actions for the view passed to the constructor, reading the target
 * device from getDeviceInfo() at call time rather than holding it. Rename and delete report
 * through the view's onSuccess/onFailure with a fixed action key, so the view tells the results
 * apart by that key. Group changes instead handle the dialog and toasts here. Moving a device
 * between groups is a chain: deleteGroupMember removes the old membership, and only on success
 * does it call addGroupMember with the new list.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.DeviceSettingPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DeviceSettingViewIF;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingPresenter extends Base implements DeviceSettingPresenterIF {
    private DeviceSettingViewIF deviceSettingViewIF;

    public DeviceSettingPresenter(DeviceSettingViewIF deviceSettingViewIF) {
        this.deviceSettingViewIF = deviceSettingViewIF;
    }

    @Override
    public void updateDeviceName() {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        // The dialog opened above is not closed in either callback. Closing it is left to the
        // view's onSuccess/onFailure handling for the update_device_name key.
        TalvaTorSdk.getDeviceInstance().updateDeviceName(deviceSettingViewIF.getDeviceInfo(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tag) {
                deviceSettingViewIF.onSuccess("com.talvator.update_device_name");
            }

            @Override
            public void onError(String errorCode, String error) {
                deviceSettingViewIF.onFailure("com.talvator.update_device_name", error);
            }
        });
    }

    @Override
    public void deleteDevice() {
        // The SDK deletes by list, so the single device is wrapped in a one-element list. Unlike
        // the other actions, no waiting dialog is opened here.
        List<DeviceInfo>  list = new ArrayList<>();
        list.add(deviceSettingViewIF.getDeviceInfo());
        TalvaTorSdk.getDeviceInstance().deleteDevices(list, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                deviceSettingViewIF.onSuccess("com.talvator.delete_device");
            }

            @Override
            public void onError(String errorCode, String error) {
                deviceSettingViewIF.onFailure("com.talvator.delete_device", error);
            }
        });
    }

    @Override
    public void addGroupMember(final List<GroupBean> list) {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().addGroupMember(list, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                Log.e(TAG, "onSuccess: " + string[0]);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                // The room label comes from the first group only, so the list must hold at least
                // one element. The list is final because the callback reads it after the method
                // returns.
                deviceSettingViewIF.updateRoom(list.get(0).getGroupName());
                deviceSettingViewIF.showToast(R.string.change_succeed);
            }

            @Override
            public void onError(String errorCode, String error) {
                Log.e(TAG, "onError: " + errorCode + "..." + error);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                deviceSettingViewIF.showToast(R.string.change_failure);
            }
        });
    }

    @Override
    public void deviceUpdateVersion() {

    }

    @Override
    public void deleteGroupMember(final List<GroupBean> deleteGroup, final List<GroupBean> addGroup) {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().deleteGroupMember(deleteGroup, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                // On success the dialog is closed and addGroupMember immediately reopens it for
                // the second step. On failure the add step is skipped and only change_failure is
                // shown.
                Log.e(TAG, "onSuccess: " + string[0]);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                addGroupMember(addGroup);
            }

            @Override
            public void onError(String errorCode, String error) {
                Log.e(TAG, "onError: " + errorCode + "..." + error);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                deviceSettingViewIF.showToast(R.string.change_failure);
            }
        });
    }
}
