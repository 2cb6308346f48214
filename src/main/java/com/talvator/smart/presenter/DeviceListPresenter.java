/*
 * Runs device deletion and group-membership edits for a device list screen. Each method shows a
 * wait dialog before its SDK request and closes it in both the success and the error callback. A
 * group edit applies deletions first and then additions, chained so the add request starts only
 * after the delete succeeds; the shared onAddGroupMember callback ends that flow. When a group
 * edit completes, the edit bar is hidden, a toast is shown and the screen finishes. On any failure
 * only the dialog closes and an error toast appears, so the user stays on the screen.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.base.Base;
import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.presenter.presenter_interface.DeviceListPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.DeviceListViewIF;

import java.util.List;

public class DeviceListPresenter extends Base implements DeviceListPresenterIF {

    DeviceListViewIF mDeviceListViewIF;

    public DeviceListPresenter(DeviceListViewIF deviceListViewIF) {
        this.mDeviceListViewIF = deviceListViewIF;
    }

    @Override
    public void deleteDevices(List<DeviceInfo> deviceList){
        mDeviceListViewIF.showAwaitDialog(R.string.requesting);
        TalvaTorSdk.getDeviceInstance().deleteDevices(deviceList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String ... str) {
                // The view is told of the deletion before the dialog closes and the success toast
                // appears.
                mDeviceListViewIF.deleteDevicesSuccess();
                mDeviceListViewIF.dismissAwaitDialog();
                mDeviceListViewIF.showToast(R.string.toast_delete_succeed);
            }

            @Override
            public void onError(String code, String message) {
                Log.e(TAG, "onError: "+code+"..."+message );
                mDeviceListViewIF.dismissAwaitDialog();
                mDeviceListViewIF.showToast(R.string.toast_delete_failure);
            }
        });
    }


    @Override
    public void addGroupMember(List<GroupBean> deleteList, final List<GroupBean> addList) {
        mDeviceListViewIF.showAwaitDialog(R.string.requesting);
        // With nothing to remove, the delete request is skipped and the add step runs directly, or
        // the completion steps if addList is empty too. Both lists must be non-null because size()
        // is called on them.
        if (deleteList.size() > 0) {
            TalvaTorSdk.getDeviceInstance().deleteGroupMember(deleteList, new OnDeviceResultCallback() {
                @Override
                public void onSuccess(String... s) {
                    Log.e(TAG, "deleteGroupMember...onSuccess: " + s[0]);
                    // Additions start only after the delete has succeeded, so a failed delete
                    // means no add request is sent. addList is declared final so this callback can
                    // capture it.
                    if (addList.size() > 0) {
                        TalvaTorSdk.getDeviceInstance().addGroupMember(addList, onAddGroupMember);
                    } else {
                        // An empty addList means the edit is already complete, so the same
                        // completion steps as onAddGroupMember run here.
                        mDeviceListViewIF.hideDeviceEditBar();
                        mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                        mDeviceListViewIF.showToast(R.string.change_succeed);
                        mDeviceListViewIF.finish();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    Log.e(TAG, "onError: " + errorCode + "..." + errorMsg);
                    mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                    mDeviceListViewIF.showToast(R.string.change_failure);
                }
            });
        } else {
            if (addList.size()>0) TalvaTorSdk.getDeviceInstance().addGroupMember(addList,onAddGroupMember);
            else {
                mDeviceListViewIF.hideDeviceEditBar();
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_succeed);
                mDeviceListViewIF.finish();
            }
        }

    }

    /**
     * Shared completion callback for both branches of addGroupMember, created with the presenter,
     * so both paths end with the same hide, dismiss, toast and finish steps.
     */
    OnDeviceResultCallback onAddGroupMember = new OnDeviceResultCallback() {
        @Override
        public void onSuccess(String... s) {
            Log.e(TAG, "onAddGroupMember...onSuccess: " + s[0]);
                mDeviceListViewIF.hideDeviceEditBar();
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_succeed);
                mDeviceListViewIF.finish();
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            Log.e(TAG, "onAddGroupMember....onError: "+errorCode+"..."+errorMsg );
            mDeviceListViewIF.dismissImmediatelyAwaitDialog();
            mDeviceListViewIF.showToast(R.string.change_failure);
        }
    };

    @Override
    public void deleteGroupMember(List<GroupBean> groupList) {
        mDeviceListViewIF.showAwaitDialog(R.string.requesting);
        // Unlike addGroupMember, success here shows a toast but does not hide the edit bar or
        // finish the screen.
        TalvaTorSdk.getDeviceInstance().deleteGroupMember(groupList, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String ... msg) {
                Log.e(TAG, "onSuccess: "+msg[0] );
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_succeed);
            }

            @Override
            public void onError(String code,String message) {
                Log.e(TAG, "onError: "+code+"..."+message );
                mDeviceListViewIF.dismissImmediatelyAwaitDialog();
                mDeviceListViewIF.showToast(R.string.change_failure);
            }
        });
    }



}
