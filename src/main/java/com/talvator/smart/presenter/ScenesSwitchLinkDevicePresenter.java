/*
 * Loads all groups and all devices for the scene switch link screen, and deletes devices bound to
 * the switch, passing each SDK result to the view. A null list is reported as failure code "-1"
 * with an empty message, the same shape as an SDK error, so the view handles both through
 * onFailure.
 */
package com.talvator.smart.presenter;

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

    private ScenesSwitchLinkDeviceViewIF scenesSwitchLinkDeviceViewIF;
    private static final String TAG = "ScenesSwitchLinkDeviceP";


    public ScenesSwitchLinkDevicePresenter(ScenesSwitchLinkDeviceViewIF scenesSwitchLinkDeviceViewIF) {
        this.scenesSwitchLinkDeviceViewIF = scenesSwitchLinkDeviceViewIF;

    }

    @Override
    public void getAllGroup() {
        TalvaTorSdk.getDeviceInstance().getAllGroups(new OnGroupCallback() {
            @Override
            public void onSuccess(List<GroupBean> groupBeans) {
                // Only null groups fail. An empty list still counts as success and goes to
                // getAllGroupSuccess.
                if (groupBeans == null) {
                    scenesSwitchLinkDeviceViewIF.onFailure("-1", "");
                } else {
                    scenesSwitchLinkDeviceViewIF.getAllGroupSuccess(groupBeans);
                }


            }

            @Override
            public void onError(String code, String error) {
                scenesSwitchLinkDeviceViewIF.onFailure(code, error);
                Log.e(TAG, "onError: 组" + error);
            }
        });
    }

    @Override
    public void getAllDevice() {
        TalvaTorSdk.getDeviceInstance().getDeviceList(new OnDeviceListCallback() {
            @Override
            public void onSuccess(List<DeviceBean> deviceList) {
                // Same rule as for groups: only a null list fails, and an empty list is passed on.
                if (deviceList != null) {
                    scenesSwitchLinkDeviceViewIF.getAllDeviceList(deviceList);
                } else {
                    scenesSwitchLinkDeviceViewIF.onFailure("-1", "");
                }

            }

            @Override
            public void onError(String code, String error) {
                scenesSwitchLinkDeviceViewIF.onFailure(code, error);
                Log.e(TAG, "onError: 设备" + error);
            }
        });
    }

    @Override
    public void deleteBindDevice() {
        // The switch uuid and the devices to remove are both read from the view at call time, so
        // both must be set before this is called.
        TalvaTorSdk.getDeviceInstance().deleteSceneSwitchBindDevices(scenesSwitchLinkDeviceViewIF.uuid(), scenesSwitchLinkDeviceViewIF.deleteDeviceUUIDList(), new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... t) {
                // Same text as SceneSwitchPresenter.DELETE_BING_DEVICE_SUCCESS; the two must stay
                // equal for a view that compares against that constant.
                scenesSwitchLinkDeviceViewIF.onSuccess("com.talvator.delete_bing_device_success");
                Log.e(TAG, "deleteScenesSwitchBingDevice  onSuccess: 删除成功");
            }

            @Override
            public void onError(String code, String error) {
                scenesSwitchLinkDeviceViewIF.onFailure(code, error);
                Log.e(TAG, "deleteScenesSwitchBingDevice  onError: " + code + "..." + error);
            }
        });
    }

}
