/*
 * Saves and loads an infrared repeater's device list through the user SDK. The repeater uuid and
 * the parameter list both come from the view. A caller-chosen type is carried through each
 * request, so the view can tell which action finished. Failures go to onFailure with an error code
 * and message.
 */
package com.talvator.smart2.presenter;

import com.talvator.smart.presenter.presenter_interface.InfraredDeviceSettingPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.InfraredDeviceSettingViewIF;

import java.util.List;

public class InfraredDeviceSettingPresenter implements InfraredDeviceSettingPresenterIF {

    /**
     * Sent to the view's onSuccess to report which save finished, a rename or a delete.
     */
    public final static String RENAME_INFRARED_DEVICE = "com.talvator.rename_infrared_device";
    public final static String DELETE_INFRARED_DEVICE = "com.talvator.delete_infrared_device";

    private InfraredDeviceSettingViewIF infraredDeviceSettingViewIF;

    public InfraredDeviceSettingPresenter(InfraredDeviceSettingViewIF infraredDeviceSettingViewIF){
        this.infraredDeviceSettingViewIF = infraredDeviceSettingViewIF;
    }

    @Override
    public void saveInfraredDevice(final int type) {
        // Sends the view's whole current parameter list for this uuid, so the view must already
        // hold the renamed or reduced list.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(infraredDeviceSettingViewIF.uuid(),
                infraredDeviceSettingViewIF.prarmList(),
                new OnResultCallback() {
                    @Override
                    public void onSuccess(String... msg) {
                        // Type 1 reports a rename and type 2 a delete. Any other value sends no
                        // success callback, although the save has still happened.
                        switch (type) {
                            case 1:
                                infraredDeviceSettingViewIF.onSuccess(RENAME_INFRARED_DEVICE);
                                break;
                            case 2:
                                infraredDeviceSettingViewIF.onSuccess(DELETE_INFRARED_DEVICE);
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        infraredDeviceSettingViewIF.onFailure(errorCode,errorMessage);
                    }
                });
    }

    @Override
    public void getAllInfraredDevice(final int type) {
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(infraredDeviceSettingViewIF.uuid(), new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> list) {
                // A null list is reported as failure with code "-1" and the fixed message key.
                if (list != null){
                    // The type is echoed back so the view knows why it asked for the list.
                    infraredDeviceSettingViewIF.getAllInfraredDevice(list, type);
                } else {
                    infraredDeviceSettingViewIF.onFailure("-1", "com.talvator.user_api_error");
                }
            }

            @Override
            public void onError(String errorcode, String errormsg) {
                // The server error code is kept, but its message is replaced by the same fixed key
                // used for a null list.
                infraredDeviceSettingViewIF.onFailure(errorcode, "com.talvator.user_api_error");
            }
        });
    }
}
