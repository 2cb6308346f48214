/*
 * Loads all groups and all devices for an execution-action screen and hands each list to the view.
 * The two loads are independent and can be called in either order. A null list takes the same
 * onFailure path as an SDK error, with code "-1" and an empty message, so the view handles both
 * through one failure callback.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.presenter.presenter_interface.ExecutionActionPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ExecutionViewIF;

import java.util.List;

public class ExecutionActionPresenter implements ExecutionActionPresenterIF {

    /**
     * Package-private and set once in the constructor; both callbacks report through it.
     */
    ExecutionViewIF executionViewIF;

    public ExecutionActionPresenter(ExecutionViewIF executionViewIF) {
        this.executionViewIF = executionViewIF;

    }

    @Override
    public void getAllGroupInfo() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupBeanList) {
                // Only null counts as failure; an empty list is passed to getGroupSuccess as a
                // normal result.
                if (groupBeanList != null) {
                    executionViewIF.getGroupSuccess(groupBeanList);
                } else {
                    executionViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                executionViewIF.onFailure(errorCode, errorMessage);
            }
        });

    }

    @Override
    public void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeanList) {
                // Same rule as the group load: only null is reported as failure, with code "-1".
                if (deviceBeanList != null) {
                    executionViewIF.getAllDeviceSuccess(deviceBeanList);
                } else {
                    executionViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                executionViewIF.onFailure(errorCode, errorMessage);
            }
        });
    }
}
