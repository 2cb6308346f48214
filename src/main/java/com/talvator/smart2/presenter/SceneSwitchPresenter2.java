/*
 * Loads and saves the scene binding for one key of a scene switch. getBingRecord fetches the whole
 * device by child gateway id and device uid, then picks one of four scene-state fields according
 * to the index in the view's device bean. updateSceneSwitch sends a SceneSwitchBean2 for that
 * device. Both show a dialog first and close it in either callback, and errors appear as a toast
 * of the SDK message.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart2.device.bean.DeviceBean2;
import com.talvator.smart2.device.bean.SceneSwitchBean2;
import com.talvator.smart2.device.callback.OnDeviceCallback;
import com.talvator.smart2.presenter.presenter_interface.SceneSwitchPresenterIF2;
import com.talvator.smart2.view.view_interface.SceneSwitchViewIF2;
import com.kdlc.lczx.R;

/**
 * 场景开关界面逻辑类
 */
public class SceneSwitchPresenter2 implements SceneSwitchPresenterIF2 {
    private static final String TAG = "SceneSwitchPresenter";
    private SceneSwitchViewIF2 sceneSwitchViewIF;

    public SceneSwitchPresenter2(SceneSwitchViewIF2 sceneSwitchViewIF) {
        this.sceneSwitchViewIF = sceneSwitchViewIF;
    }

    @Override
    public void getBingRecord() {
        sceneSwitchViewIF.showAwaitDialog(R.string.dialog_loading);
        // Fetches the whole device, even though only one scene-state field is used.
        TalvaTorSdk.getDeviceInstance2().getDevice(sceneSwitchViewIF.getDeviceBean().getChildGatewayId(),
                sceneSwitchViewIF.getDeviceBean().getDeviceUid(),
                new OnDeviceCallback() {
                    @Override
                    public void onSuccess(DeviceBean2 result) {
                        sceneSwitchViewIF.dismissImmediatelyAwaitDialog();
                        // The key is chosen by the index in the view's bean, not in the result.
                        // For example, index 2 shows getSceneState2. An index outside 0 to 3
                        // closes the dialog but updates nothing. result is used without a null
                        // check, so it must be non-null here.
                        switch (sceneSwitchViewIF.getDeviceBean().getIndex()) {
                            case 0:
                                sceneSwitchViewIF.updateDate(result.getSceneState0());
                                break;
                            case 1:
                                sceneSwitchViewIF.updateDate(result.getSceneState1());
                                break;
                            case 2:
                                sceneSwitchViewIF.updateDate(result.getSceneState2());
                                break;
                            case 3:
                                sceneSwitchViewIF.updateDate(result.getSceneState3());
                                break;
                        }
                    }

                    @Override
                    public void onError(String errCode, String msg) {
                        sceneSwitchViewIF.dismissImmediatelyAwaitDialog();
                        // Shows the SDK's message text directly.
                        sceneSwitchViewIF.showToast(msg);
                    }
                });
    }

    @Override
    public void updateSceneSwitch(SceneSwitchBean2 sceneSwitch) {
        sceneSwitchViewIF.showAwaitDialog(R.string.requesting);
        // The target device comes from the view, and the binding comes from the caller.
        TalvaTorSdk.getDeviceInstance2().updateSceneSwitch(sceneSwitchViewIF.getDeviceBean(), sceneSwitch, new OnDeviceResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Success only closes the dialog; the view is neither refreshed nor shown a toast.
                sceneSwitchViewIF.dismissImmediatelyAwaitDialog();
            }

            @Override
            public void onError(String errCode, String msg) {
                sceneSwitchViewIF.dismissImmediatelyAwaitDialog();
                // Errors show the raw SDK message rather than a fixed string resource.
                sceneSwitchViewIF.showToast(msg);
            }
        });
    }

}
