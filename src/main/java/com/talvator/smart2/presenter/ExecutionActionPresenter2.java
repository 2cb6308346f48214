/*
 * Loads every group from the device SDK and hands the list to the execution view. If the request
 * fails or yields no list, the same view receives a failure code.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.presenter.presenter_interface.ExecutionActionPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.view.view_interface.ExecutionViewIF2;

import java.util.List;

public class ExecutionActionPresenter2 implements ExecutionActionPresenterIF
{
    ExecutionViewIF2 executionViewIF;

    public ExecutionActionPresenter2(ExecutionViewIF2 executionViewIF)
    {
        this.executionViewIF = executionViewIF;
    }
    @Override
    public void getAllGroupInfo()
    {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groups) {
                // A null list becomes a failure with code "-1" and an empty message, so the view
                // has one failure path whether the SDK errored or returned nothing. An empty list
                // still counts as success.
                if (groups != null) {
                    executionViewIF.getGroupSuccess(groups);
                }else{
                    executionViewIF.onFailure("-1","");
                }
            }

            @Override
            public void onError(String code, String error) {
                executionViewIF.onFailure(code,error);
            }
        });
    }

    @Override
    public void getAllDevice() {

    }
}
