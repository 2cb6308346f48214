/*
 * Writes and reloads the child-device info of an infrared repeater, with the uuid from the view's
 * uuid(). saveInfraredDevice sends the view's prarmList for both renames and deletions, and the
 * int type only chooses which constant is reported back. getAllInfraredDevice reloads the list and
 * passes its own type argument back with it, so the view can tell why the reload happened.
 */
package com.talvator.smart.presenter;

import com.talvator.smart.presenter.presenter_interface.InfraredDeviceSettingPresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.bean.bean.InfraredRepeaterInfoBean;
import com.talvator.smart.user.callback.OnInfraredRepeaterCallback;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.view.view_interface.InfraredDeviceSettingViewIF;

import java.util.List;

public class InfraredDeviceSettingPresenter implements InfraredDeviceSettingPresenterIF {
    private InfraredDeviceSettingViewIF infraredDeviceSettingViewIF;

    /**
     * These are tags handed to the view's onSuccess, used to tell a rename from a delete.
     */
    public static final String RENAME_INFRARED_DEVICE = "com.talvator.rename_infrared_device";
    public static final String DELETE_INFRARED_DEVICE = "com.talvator.delete_infrared_device";

    public InfraredDeviceSettingPresenter(InfraredDeviceSettingViewIF infraredDeviceSettingViewIF) {
        this.infraredDeviceSettingViewIF = infraredDeviceSettingViewIF;
    }

    //保存设备信息（修改名字，删除）
    @Override
    public void saveInfraredDevice(int type) {
        // The same write call covers renaming and deleting; what changes is decided by the list
        // the view builds, not by type.
        TalvaTorSdk.getUserInstance().setInfraredRepeaterInfo(infraredDeviceSettingViewIF.uuid(), infraredDeviceSettingViewIF.prarmList(), new OnResultCallback() {
            @Override
            public void onSuccess(String... value) {
               // Type 1 reports a rename and type 2 a delete; any other type succeeds without the
               // view being told.
               switch (type){
                   case 1: //修改名字
                       infraredDeviceSettingViewIF.onSuccess(RENAME_INFRARED_DEVICE);
                       break;

                   case 2:
                       infraredDeviceSettingViewIF.onSuccess(DELETE_INFRARED_DEVICE);
                       break;
               }
            }

            @Override
            public void onError(String code, String msg) {
                // The SDK's message is forwarded as it is here, while getAllInfraredDevice sends a
                // fixed tag in its place.
                infraredDeviceSettingViewIF.onFailure(code,msg);
            }
        });


    }

    //更新设备列表
    @Override
    public void getAllInfraredDevice(int type) {
        TalvaTorSdk.getUserInstance().getInfraredRepeaterInfo(infraredDeviceSettingViewIF.uuid(), new OnInfraredRepeaterCallback() {
            @Override
            public void onSuccess(List<InfraredRepeaterInfoBean> list) {
                if(list !=null) {
                    // Type is passed back unchanged, e.g. a reload started with type 2 reaches the
                    // view as getAllInfraredDevice(list, 2).
                    infraredDeviceSettingViewIF.getAllInfraredDevice(list,type);
                }else {
                    // The literal matches InfraredChildDeviceListPresenter.USER_API_ERROR. A null
                    // list is reported with code "-1", and an empty list still counts as success.
                    infraredDeviceSettingViewIF.onFailure("-1","com.talvator.user_api_error");
                }
            }

            @Override
            public void onError(String code, String msg) {
                infraredDeviceSettingViewIF.onFailure(code,"com.talvator.user_api_error");
            }
        });

    }
}
