/*
 * Turns device-list actions into SDK requests and reports their outcome to the DeviceListViewIF
 * given at construction. deleteDevices sends one delete request per device, and all of them share
 * the tag flag so only the first reply updates the view. addOrUpdateGroups sends the whole group
 * list in one request and closes the screen on success. The onAddGroupMember field holds a
 * prepared callback that hides the edit bar, confirms the change and finishes the screen on
 * success, or shows a failure toast on error.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.base.Base;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DeviceListViewIF;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.GroupBean2;
import com.talvator.smart2.presenter.presenter_interface.DeviceListPresenterIF2;
import com.kdlc.lczx.R;

import java.util.List;

public class DeviceListPresenter2 extends Base implements DeviceListPresenterIF2 {
    DeviceListViewIF mDeviceListViewIF;

    /**
     * Set by the first delete callback to arrive so the view is told only once per batch; each
     * deleteDevices call starts a batch and resets it.
     */
    boolean tag = false;

    public DeviceListPresenter2(DeviceListViewIF deviceListViewIF) {
        mDeviceListViewIF = deviceListViewIF;
    }

    @Override
    public void deleteDevices(final List<DeviceBean2> deviceBeans) {
        // Cleared before any request goes out, so this batch's first reply is reported even when
        // an earlier batch already set the flag.
        tag = false;
        mDeviceListViewIF.showAwaitDialog(R.string.requesting);
        for (DeviceBean2 deviceBean : deviceBeans) {
            TalvaTorSdk.getDeviceInstance2().deleteDevice(deviceBean.getChildGatewayId(), deviceBean.getDeviceUid(), new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... strings) {
                    if (!tag) {
                        tag = true;
                        mDeviceListViewIF.deleteDevicesSuccess();
                        mDeviceListViewIF.dismissAwaitDialog();
                        mDeviceListViewIF.showToast(R.string.toast_delete_succeed);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (!tag) {
                        tag = true;
                        mDeviceListViewIF.dismissAwaitDialog();
                        mDeviceListViewIF.showToast(R.string.toast_delete_failure);
                    }
                }
            });
        }
    }

    @Override
    public void addOrUpdateGroups(List<GroupBean2> groupBeans) {
        mDeviceListViewIF.showToast(R.string.requesting);
        TalvaTorSdk.getDeviceInstance2().addOrUpdateGroups(groupBeans, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... strings) {
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_succeed);
                mDeviceListViewIF.finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Log.e(TAG, "onAddGroup...onError: " + errorCode + "..." + errorMessage);
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_failure);
            }
        });
    }

    OnDeviceResultCallback onAddGroupMember = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... strings) {
            Log.e(TAG, "onAddGroupMember...onSuccess: " + strings[0]);
            mDeviceListViewIF.hideDeviceEditBar();
            mDeviceListViewIF.dismissImmediatelyAwaitDialog();
            mDeviceListViewIF.showToast(R.string.change_succeed);
            mDeviceListViewIF.finish();
        }

        @Override
        public void onError(String errorCode, String errorMessage) {
            Log.e(TAG, "onAddGroupMember....onError: " + errorCode + "..." + errorMessage);
            mDeviceListViewIF.dismissImmediatelyAwaitDialog();
            mDeviceListViewIF.showToast(R.string.change_failure);

        }
    };
}
