/*
 * Turns device-search screen actions into asynchronous calls on the SDK's device instance. Each
 * callback is mapped onto the view interface passed to the constructor, which is the presenter's
 * only state. Most calls close the waiting dialog when the result arrives, then show a toast or
 * switch the view into search or search-failed state. addDeviceWithIEEE leads into the same
 * startSearch state that startSearchDevice reaches, so a successful request by identifier also
 * puts the screen into search mode. stopSearchDevice only logs its outcome and leaves the view
 * untouched.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.DeviceSearchPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DeviceSearchViewIF;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchPresenter extends Base implements DeviceSearchPresenterIF {
    private DeviceSearchViewIF mDeviceSearchViewIF;

    public DeviceSearchPresenter(DeviceSearchViewIF mDeviceSearchViewIF) {
        this.mDeviceSearchViewIF = mDeviceSearchViewIF;
    }

    @Override
    public void startSearchDevice() {
        // No dialog is opened here, yet both branches dismiss one immediately, so any waiting
        // dialog the caller showed is closed whatever the result.
        TalvaTorSdk.getDeviceInstance().addDevice(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tag) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.startSearch();
            }
            @Override
            public void onError(String errorCode, String error) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.startSearchFailure();
            }
        });
    }

    @Override
    public void updateDeviceName(DeviceInfo info, GroupBean bean) {
        // Only the DeviceInfo reaches the SDK. Success shows the add_succeed string and failure
        // shows update_failure.
        mDeviceSearchViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().updateDeviceName(info, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.add_succeed);
            }

            @Override
            public void onError(String errorCode, String error) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.update_failure);
            }
        });
    }

    /**
     * Wraps the single group in a one-element list because addGroupMember takes a list. The
     * callbacks dismiss a dialog, but this method opens none itself.
     */
    private void addGroupsOrGroupMember(GroupBean bean) {
        List<GroupBean> mGroupBeanList = new ArrayList<>();
        mGroupBeanList.add(bean);

        TalvaTorSdk.getDeviceInstance().addGroupMember(mGroupBeanList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.add_succeed);
            }

            @Override
            public void onError(String errorCode, String error) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.update_failure);
            }
        });
    }

    @Override
    public void addDeviceWithIEEE(final String pan_id) {
        mDeviceSearchViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().addDeviceWithIEEE(pan_id, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... string) {
                mDeviceSearchViewIF.dismissImmediatelyAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.request_succeed);
                mDeviceSearchViewIF.startSearch();
            }

            @Override
            public void onError(String errorCode, String error) {
                // The failure path calls dismissAwaitDialog while the success path uses the
                // immediate variant, so the dialog closes differently for the two outcomes.
                mDeviceSearchViewIF.dismissAwaitDialog();
                mDeviceSearchViewIF.showToast(R.string.request_failure);
            }
        });
    }

    @Override
    public void stopSearchDevice() {
        // Stopping has no effect on the view, since both outcomes are only logged. The success log
        // reads tag[0], so it expects the SDK to pass at least one string.
        TalvaTorSdk.getDeviceInstance().stopAddDevice(new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... tag) {
                Log.e(TAG, "onSuccess...stopAddDevice: " +tag[0]);
            }
            @Override
            public void onError(String errorCode, String error) {
                Log.e(TAG, "onError...stopAddDevice: " + errorCode + "..." + error);
            }
        });
    }
}
