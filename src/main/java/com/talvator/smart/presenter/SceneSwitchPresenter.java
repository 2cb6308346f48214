/*
 * Presenter for a scene switch: it binds the switch to a scene or to a list of devices, reads its
 * binding record, removes bound devices and listens for device events. Success is reported to the
 * view as one of the four public event strings, so the view can tell which request finished.
 * registerDevRecord attaches this presenter as a device listener and unRegisterDevRecord removes
 * it. Of the listener's notifications, only renames reach the view.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.SceneSwitchBean;
import com.talvator.smart.device.bean.response.GatewayResponse;
import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnSceneSwitchCallback;
import com.talvator.smart.device.listener.OnDevListener;
import com.talvator.smart.presenter.presenter_interface.SceneSwitchPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.view.view_interface.SceneSwitchViewIF;

import java.util.List;

public class SceneSwitchPresenter implements SceneSwitchPresenterIF, OnDevListener {

    private static final String TAG = "SceneSwitchPresenter";
    private SceneSwitchViewIF sceneSwitchViewIF;
    /**
     * Event strings passed to the view's onSuccess, one per kind of request.
     * ScenesSwitchLinkDevicePresenter sends the same text as DELETE_BING_DEVICE_SUCCESS as a
     * literal, so changing one value here separates the two.
     */
    public static final String BING_SCENES_SUCCESS = "com.talvator.bing_Scenes_Success";
    public static final String BING_DEVICE_SUCCESS = "com.talvator.bing_device_success";
    public static final String GET_BING_RECORD_SUCCESS = "com.talvator.get_bing_record_success";
    public static final String DELETE_BING_DEVICE_SUCCESS = "com.talvator.delete_bing_device_success";

    public SceneSwitchPresenter(SceneSwitchViewIF sceneSwitchViewIF) {
        this.sceneSwitchViewIF = sceneSwitchViewIF;

    }

    @Override
    public void setBingScene() {
        // The switch is identified by the uuid of the view's device bean. The scene id is read
        // from scenesId() at call time.
        TalvaTorSdk.getDeviceInstance().setSceneSwitchBindScene(sceneSwitchViewIF.getDeviceBean().getUuid(),
                sceneSwitchViewIF.scenesId(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... t) {
                        sceneSwitchViewIF.onSuccess(BING_SCENES_SUCCESS);
                    }

                    @Override
                    public void onError(String code, String error) {
                        sceneSwitchViewIF.onFailure(code, error);
                    }
                });
    }

    @Override
    public void setBingDevice() {
        // The devices to bind are read from the view's setDeviceUUIDList() at call time.
        TalvaTorSdk.getDeviceInstance().setSceneSwitchBindDevice(sceneSwitchViewIF.getDeviceBean().getUuid(),
                sceneSwitchViewIF.setDeviceUUIDList(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... t) {
                        sceneSwitchViewIF.onSuccess(BING_DEVICE_SUCCESS);
                    }

                    @Override
                    public void onError(String code, String error) {
                        sceneSwitchViewIF.onFailure(code, error);
                    }
                });

    }

    @Override
    public void getBingRecord() {

        // Queries by both the uuid and the deviceuid of the view's device bean. Results arrive in
        // the list onSuccess; the varargs onSuccess is required by the callback type and does
        // nothing.
        TalvaTorSdk.getDeviceInstance().getSceneSwitchBindInfo(sceneSwitchViewIF.getDeviceBean().getUuid(), sceneSwitchViewIF.getDeviceBean().getDeviceuid(), new OnSceneSwitchCallback() {
            @Override
            public void onSuccess(List<SceneSwitchBean> t) {
                // A null list is reported as failure "-1" with an empty message. Any list, even an
                // empty one, first sends GET_BING_RECORD_SUCCESS and then the records, so the view
                // sees the event before the data.
                if (t != null) {
                    sceneSwitchViewIF.onSuccess(GET_BING_RECORD_SUCCESS);
                    sceneSwitchViewIF.getSceneBingRecordSuccess(t);
                } else {
                    sceneSwitchViewIF.onFailure("-1", "");
                }
            }

            @Override
            public void onError(String code, String error) {
                // Code "209" only closes the await dialog and reports no failure; every other code
                // goes to onFailure.
                if ("209".equals(code)) {
                    sceneSwitchViewIF.dismissImmediatelyAwaitDialog();
                } else {
                    sceneSwitchViewIF.onFailure(code, error);
                }
            }

            @Override
            public void onSuccess(String... t) {
            }
        });


    }

    @Override
    public void deleteScenesSwitchBingDevice() {
        // Removes the devices listed by the view's deleteDeviceUUIDList(). This matches
        // ScenesSwitchLinkDevicePresenter.deleteBindDevice apart from where the switch uuid comes
        // from.
        TalvaTorSdk.getDeviceInstance().deleteSceneSwitchBindDevices(
                sceneSwitchViewIF.getDeviceBean().getUuid(), sceneSwitchViewIF.deleteDeviceUUIDList(), new OnDeviceResultCallback() {
                    @Override
                    public void onSuccess(String... t) {
                        sceneSwitchViewIF.onSuccess(DELETE_BING_DEVICE_SUCCESS);
                        Log.e(TAG, "deleteScenesSwitchBingDevice  onSuccess: 删除成功");
                    }

                    @Override
                    public void onError(String code, String error) {
                        sceneSwitchViewIF.onFailure(code, error);
                        Log.e(TAG, "deleteScenesSwitchBingDevice  onError: " + code + "..." + error);
                    }
                });
    }

    @Override
    public void registerDevRecord() {
        // Passes this presenter itself as the listener. unRegisterDevRecord passes the same
        // object, so both must be called on one instance.
        TalvaTorSdk.getDeviceInstance().registerDevListener(this);
    }

    @Override
    public void unRegisterDevRecord() {
        TalvaTorSdk.getDeviceInstance().unRegisterDevListener(this);
    }

    @Override
    public void onDevInfoUpdateName(String devuuid, String newName) {
        // The only listener event forwarded to the view. All the handlers below are empty.
        sceneSwitchViewIF.onDevInfoUpdateName(devuuid, newName);
    }


    @Override
    public void onAdd(NoticeBean param) {

    }

    @Override
    public void onRemoved(NoticeBean param) {

    }

    @Override
    public void onDevRssi(NoticeBean param) {

    }

    @Override
    public void onAlarmStatusChanged(NoticeBean param, DeviceAlarmStatus status) {

    }

    @Override
    public void onOnlineStatus(NoticeBean param, boolean online) {

    }

    @Override
    public void onVoltageStatus(NoticeBean param, boolean isGood) {

    }

    @Override
    public void onGatewayStatus(GatewayResponse.GatewayBean gatewayBean) {

    }

    @Override
    public void onTemp(NoticeBean param) {

    }

    @Override
    public void onTrigger(NoticeBean param) {

    }

    @Override
    public void onHumidity(NoticeBean param) {

    }

    @Override
    public void onEnergy(NoticeBean param, int energy) {

    }
}
