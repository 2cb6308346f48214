/*
 * Applies changes to one device (rename, delete, move between groups) through the SDK. The
 * device's identity is read from the DeviceSettingViewIF2 at each call rather than stored here.
 * Rename and delete report through the view's onSuccess and onFailure, keyed by an action string
 * so the view can tell the operations apart. Group changes use the wait dialog and toasts instead.
 * deleteGroupMember chains into addGroupMember, so a move is two requests in sequence.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.presenter.presenter_interface.DeviceSettingPresenterIF2;
import com.talvator.smart2.view.view_interface.DeviceSettingViewIF2;
import com.kdlc.lczx.R;

import java.util.List;

public class DeviceSettingPresenter2 extends Base implements DeviceSettingPresenterIF2 {
    private DeviceSettingViewIF2 deviceSettingViewIF;

    public DeviceSettingPresenter2(DeviceSettingViewIF2 deviceSettingViewIF) {
        this.deviceSettingViewIF = deviceSettingViewIF;
    }


    @Override
    public void updateDeviceName(String deviceName) {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().updateDeviceName(deviceSettingViewIF.getDeviceInfo().getChildGatewayId(), deviceSettingViewIF.getDeviceInfo().getDeviceUid(),
                deviceSettingViewIF.getDeviceInfo().getDeviceType(), deviceSettingViewIF.getDeviceInfo().getIndex(), deviceName, new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... strings) {
                        deviceSettingViewIF.onSuccess("com.talvator.update_device_name");
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        deviceSettingViewIF.onFailure("com.talvator.update_device_name", errorMessage);
                    }
                });
    }


    @Override
    public void deviceUpdateVersion() {

    }

    @Override
    public void deleteDevice() {

        TalvaTorSdk.getDeviceInstance2().deleteDevice(deviceSettingViewIF.getDeviceInfo().getChildGatewayId(), deviceSettingViewIF.getDeviceInfo().getDeviceUid(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                deviceSettingViewIF.onSuccess("com.talvator.delete_device");

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                deviceSettingViewIF.onFailure("com.talvator.delete_device", errorMessage);
            }
        });
    }

    @Override
    public void addGroupMember(final List<GroupBean> groupList) {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().addGroupMember(groupList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                deviceSettingViewIF.updateRoom(groupList.get(0).getGroupName());
                deviceSettingViewIF.showToast(R.string.change_succeed);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                deviceSettingViewIF.showToast(R.string.change_failure);
            }
        });
    }

    @Override
    public void deleteGroupMember(List<GroupBean> deleteGroup, final List<GroupBean> addGroup) {
        deviceSettingViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().deleteGroupMember(deleteGroup, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                Log.e(TAG, "onSuccess: " + strings[0]);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                addGroupMember(addGroup);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onError: " + errorCode + "..." + errorMessage);
                deviceSettingViewIF.dismissImmediatelyAwaitDialog();
                deviceSettingViewIF.showToast(R.string.change_failure);
            }
        });
    }

}
