/*
 * Connects the scene-switch linking screen to the device SDK: each of the three methods sends one
 * asynchronous request and routes the outcome back to the stored view. Delete reads the switch
 * uuid and the list of uuids to unbind from the view when it is called, while the group and device
 * lookups take no input. A null list from the SDK is reported to the view as a failure with code
 * "-1" and an empty message, through the same onFailure path used for SDK errors.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;
import com.talvator.smart.device.callback.OnDeviceListCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnGroupCallback;
import com.talvator.smart.presenter.presenter_interface.ScenesSwitchLinkDevicePresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.ScenesSwitchLinkDeviceViewIF;

import java.util.List;

public class ScenesSwitchLinkDevicePresenter implements ScenesSwitchLinkDevicePresenterIF{
    private static final String TAG = "ScenesSwitchLinkDeviceP";
    private ScenesSwitchLinkDeviceViewIF scenesSwitchLinkDeviceViewIF;

    public ScenesSwitchLinkDevicePresenter(ScenesSwitchLinkDeviceViewIF scenesSwitchLinkDeviceViewIF){
        this.scenesSwitchLinkDeviceViewIF = scenesSwitchLinkDeviceViewIF;

    }

    @Override
    public void deleteBindDevice() {
        // Both uuid() and deleteDeviceUUIDList() are read when the call is made, so the view must
        // have them ready before this runs.
        TalvaTorSdk.getDeviceInstance().deleteSceneSwitchBindDevices(scenesSwitchLinkDeviceViewIF.uuid(), scenesSwitchLinkDeviceViewIF.deleteDeviceUUIDList(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... args) {
                // Success passes a fixed resource-style key instead of any value from args, which
                // are not read.
                scenesSwitchLinkDeviceViewIF.onSuccess("com.talvator.delete_bing_device_success");
                Log.e(TAG, "deleteScenesSwitchBingDevice  onSuccess: 删除成功" );
            }

            @Override
            public void onError(String s, String s1) {
                scenesSwitchLinkDeviceViewIF.onFailure(s, s1);
                Log.e(TAG, "deleteScenesSwitchBingDevice  onError: "+ s + "..." +s1 );

            }
        });



    }

    @Override
    public void getAllGroup() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                // A null list becomes failure code "-1"; an empty list still counts as success and
                // reaches getAllGroupSuccess.
                if(groupBeans == null){
                    scenesSwitchLinkDeviceViewIF.onFailure("-1", "");
                }else {
                    scenesSwitchLinkDeviceViewIF.getAllGroupSuccess(groupBeans);
                }
            }

            @Override
            public void onError(String s, String s1) {
                scenesSwitchLinkDeviceViewIF.onFailure(s, s1);
                Log.e(TAG, "onError: 组" + s1);
            }
        });
    }

    @Override
    public void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceBeans) {
                // Same rule as for groups: only null is a failure, and an empty list is passed on
                // as a result.
                if(deviceBeans != null){
                    scenesSwitchLinkDeviceViewIF.getAllDeviceList(deviceBeans);
                }else {
                    scenesSwitchLinkDeviceViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String s, String s1) {
                scenesSwitchLinkDeviceViewIF.onFailure(s, s1);
                Log.e(TAG, "onError: 设备" + s1);
            }
        });
    }
}
