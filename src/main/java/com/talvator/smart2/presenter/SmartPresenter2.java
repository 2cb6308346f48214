/*
 * Loads every automatic scene, sorts them, and removes tasks that point at devices no longer
 * present before passing the list to the scene view. A null result becomes an empty list, so on
 * success the view always receives a list. Filtering uses the device list held by the app's home
 * fragment and is skipped when that fragment or its list is null. Errors are only logged, and the
 * view gets no callback.
 */
package com.talvator.smart2.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talvator.smart.application.MyApplication;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.AutoSceneBean;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.callback.OnSceneCallback;
import com.talvator.smart2.presenter.presenter_interface.SmartPresenterIF2;
import com.talvator.smart2.view.view_interface.SmartViewIF2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartPresenter2 implements SmartPresenterIF2{

    SmartViewIF2 smartViewIF;
    private static final String TAG = "SmartPresenter2";

    public SmartPresenter2(SmartViewIF2 smartViewIF){
        this.smartViewIF = smartViewIF;
    }

    @Override
    public void getAllScenes() {
        TalvaTorSdk.getDeviceInstance2().getAllScenes(new OnSceneCallback() {
            @Override
            public void onSuccess(List<AutoSceneBean> newAutoScenes) {
                if(newAutoScenes == null){
                    newAutoScenes = new ArrayList<>();
                }
                Log.e(TAG, "getAllScenes...onSuccess: "+newAutoScenes.size() );

                // Sorts in place by ascending getOrder(); for example, orders 3, 1, 2 come out as
                // 1, 2, 3.
                Collections.sort(newAutoScenes, new Comparator<AutoSceneBean>() {
                    @Override
                    public int compare(AutoSceneBean autoSceneBean, AutoSceneBean t1) {

                        int result = autoSceneBean.getOrder()-t1.getOrder();
                        if (result == 0){
                            result = autoSceneBean.getOrder()-t1.getOrder();
                        }
                        return result;
                    }
                });

                // Drop device tasks whose device is no longer in the home's device list
                if(MyApplication.mHomeFragment2 != null && MyApplication.mHomeFragment2.mDeviceBeanList != null){
                    for(AutoSceneBean item : newAutoScenes){
                        if(null != item.getTasks()){
                            // Walking from the last index down lets remove(i) run without shifting
                            // the tasks still waiting to be checked.
                            for(int i= item.getTasks().size()-1;i>=0;i--){
                                // Only type-1 tasks that have an action are checked; all other
                                // tasks are kept whatever their target.
                                if(item.getTasks().get(i).getType().equals(1) && item.getTasks().get(i).getAction() != null){
                                    boolean deviceExist = false;
                                    for(DeviceBean2 itemDevice : MyApplication.mHomeFragment2.mDeviceBeanList){
                                        // A device matches only when both its uid and its index
                                        // equal the action's, so a known uid with a different
                                        // index still counts as missing.
                                        if(itemDevice.getDeviceUid().equals(item.getTasks().get(i).getAction().getDeviceUid()) && itemDevice.getIndex().equals(item.getTasks().get(i).getAction().getIndex())){
                                            deviceExist = true;
                                            break;
                                        }
                                    }

                                    // Tasks with an empty or null device uid are kept even when no
                                    // device matches.
                                    if(!deviceExist && !TextUtils.isEmpty(item.getTasks().get(i).getAction().getDeviceUid())){
                                        item.getTasks().remove(i);
                                    }

                                }

                            }
                        }

                    }
                }

                smartViewIF.showScenesList(newAutoScenes);
            }
            @Override
            public void onError(String errorCode, String msg) {
                Log.e(TAG, "getAllScenes...onError: "+ errorCode+"..." + msg );
            }
        });
    }
}
