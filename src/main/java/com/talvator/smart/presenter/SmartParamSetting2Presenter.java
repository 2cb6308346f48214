/*
 * Builds the list of indoor-unit names shown when configuring an air conditioner inside a smart
 * scene. It first fetches stored names for the scene item's uuid. For device type 1 only, it then
 * requests the central air conditioner's full state under the same uuid and compares the
 * child-device count with the number of names. The two requests are nested, so each call produces
 * at most one view outcome: showDeviceList, a toast, onFailure, or nothing. A failure of the first
 * request goes to onFailure, while null data or a failure of the second shows the request_failure
 * toast.
 */
package com.talvator.smart.presenter;

import android.util.Log;

import com.talvator.smart.R;
import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.presenter.presenter_interface.SmartParamSetting2PresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.view.view_interface.SmartParamSetting2ViewIF;

import java.util.ArrayList;
import java.util.List;

public class SmartParamSetting2Presenter implements SmartParamSetting2PresenterIF {
    private static String TAG = "SmartParamSetting2Presenter";
    SmartParamSetting2ViewIF mSmartParamSetting2ViewIF;

    public SmartParamSetting2Presenter(SmartParamSetting2ViewIF smartParamSetting2ViewIF) {
        this.mSmartParamSetting2ViewIF = smartParamSetting2ViewIF;
    }

    @Override
    public void getDeviceList(int mIRDeviceType, String defaultMeshName) {
        // The uuid is read from the view's current scene item here and again in the nested
        // request. If the item changes in between, the two requests target different devices.
        TalvaTorSdk.getUserInstance().getAirConditionInfo(mSmartParamSetting2ViewIF.getSmartScenesItemBean().getUuid(), new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> nameList) {
                if (nameList == null) {
                    mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                    return;
                }

                // Any device type other than 1 stops here with no view callback.
                if (mIRDeviceType == 1) {
                    //中央空调
                    TalvaTorSdk.getDeviceInstance().getCentralAirConditionerAllStates(mSmartParamSetting2ViewIF.getSmartScenesItemBean().getUuid(), new OnCentralConditionerStatesCallback() {
                        @Override
                        public void onSuccess(CentralConditionerStatesResponse centralAirConditionerAllStates) {
                            if (centralAirConditionerAllStates == null || centralAirConditionerAllStates.getDev() == null) {
                                mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                            } else {
                                // A null or empty child-device list also ends without any
                                // callback.
                                if (centralAirConditionerAllStates.getDev().getChilddevices() != null && centralAirConditionerAllStates.getDev().getChilddevices().size() > 0) {
                                    // When the counts match, each child device takes the stored
                                    // name at the same index, and the stored list is shown as is.
                                    if (centralAirConditionerAllStates.getDev().getChilddevices().size() == nameList.size()) {
                                        for (int i = 0; i < centralAirConditionerAllStates.getDev().getChilddevices().size(); i++) {
                                            centralAirConditionerAllStates.getDev().getChilddevices().get(i).setName(nameList.get(i));
                                        }
                                        mSmartParamSetting2ViewIF.showDeviceList(nameList, defaultMeshName);
                                    } else {
                                        // When the counts differ, the stored names are discarded
                                        // and one name is generated per child: defaultMeshName
                                        // plus a 1-based index padded to two digits. With prefix
                                        // "AC" and 11 children this gives AC01 through AC09, then
                                        // AC10 and AC11.
                                        List<String> newNameList = new ArrayList<>();
                                        for (int i = 0; i < centralAirConditionerAllStates.getDev().getChilddevices().size(); i++) {
                                            if (i < 9) {
                                                newNameList.add(defaultMeshName + "0" + (i+1));
                                            } else {
                                                newNameList.add(defaultMeshName + (i + 1));
                                            }
                                        }
                                        mSmartParamSetting2ViewIF.showDeviceList(newNameList, defaultMeshName);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            Log.e(TAG, "getCentralAirConditionerAllStates...onError: " + errorCode + "..." + errorMessage);
                            mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                        }
                    });
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mSmartParamSetting2ViewIF.onFailure(errorCode, errorMessage);

            }
        });

    }
}
