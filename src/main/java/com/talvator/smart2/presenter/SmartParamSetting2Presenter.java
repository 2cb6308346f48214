/*
 * Loads the air-conditioner names for a scene parameter screen and builds the list the view should
 * show. It first fetches the stored names for the scene item's uuid. Then, only when conType is 1,
 * it fetches the central unit's current states for the same uuid and compares the number of child
 * devices with the number of names. Matching counts show the stored names; otherwise names are
 * made from the title. A null response or SDK error in the second step ends in a request_failure
 * toast, while an SDK error in the first step goes to onFailure.
 */
package com.talvator.smart2.presenter;

import android.util.Log;

import com.talvator.smart.device.bean.CentralConditionerBean;
import com.talvator.smart.device.bean.response.CentralConditionerStatesResponse;
import com.talvator.smart.device.callback.OnCentralConditionerStatesCallback;
import com.talvator.smart.presenter.presenter_interface.SmartParamSetting2PresenterIF;
import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnAirConditionCallback;
import com.talvator.smart.view.view_interface.SmartParamSetting2ViewIF;
import com.kdlc.lczx.R;

import java.util.ArrayList;
import java.util.List;

public class SmartParamSetting2Presenter implements SmartParamSetting2PresenterIF{

    private static String TAG = "SmartParamSetting2Presenter";
    SmartParamSetting2ViewIF mSmartParamSetting2ViewIF;

    public SmartParamSetting2Presenter(SmartParamSetting2ViewIF smartParamSetting2ViewIF){
        mSmartParamSetting2ViewIF = smartParamSetting2ViewIF;
    }

    @Override
    public void getDeviceList(int conType, String title) {
        // The uuid is read from the view's current scene item here and read again for the second
        // request.
        TalvaTorSdk.getUserInstance().getAirConditionInfo(mSmartParamSetting2ViewIF.getSmartScenesItemBean().getUuid(), new OnAirConditionCallback() {
            @Override
            public void onSuccess(List<String> airConditions) {
                if (airConditions == null) {
                    mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                    return;
                }
                // For any other conType the fetched names are not used and the view receives no
                // call.
                if (conType == 1) {
                    TalvaTorSdk.getDeviceInstance().getCentralAirConditionerAllStates(mSmartParamSetting2ViewIF.getSmartScenesItemBean().getUuid(), new OnCentralConditionerStatesCallback() {
                        @Override
                        public void onSuccess(CentralConditionerStatesResponse centralConditionerStatesResponse) {
                            if (centralConditionerStatesResponse == null || centralConditionerStatesResponse.getDev() == null) {
                                mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                                return;
                            }
                            // A null or empty child list ends here without any view callback.
                            if (centralConditionerStatesResponse.getDev().getChilddevices() != null && centralConditionerStatesResponse.getDev().getChilddevices().size() > 0) {
                                // Names are paired by position, so the two lists must be in the
                                // same order; the i-th child gets the i-th name.
                                if (centralConditionerStatesResponse.getDev().getChilddevices().size() == airConditions.size()) {
                                    for (int i = 0; i < centralConditionerStatesResponse.getDev().getChilddevices().size(); i++) {
                                        CentralConditionerBean.ChildDevice childDevice = centralConditionerStatesResponse.getDev().getChilddevices().get(i);
                                        childDevice.setName(airConditions.get(i));
                                    }
                                    mSmartParamSetting2ViewIF.showDeviceList(airConditions, title);
                                } else {
                                    List<String> deviceList = new ArrayList<>();
                                    for (int i = 0; i < centralConditionerStatesResponse.getDev().getChilddevices().size(); i++) {
                                        // Generated names are the title plus the position padded
                                        // to two digits for the first nine: with title "AC" and 10
                                        // children the loop gives AC01 to AC09, then AC10, since
                                        // from ten on no zero is added.
                                        if (i < 9) {
                                            deviceList.add(title + "0" + (i + 1));
                                        } else {
                                            deviceList.add(title + (i + 1));
                                        }
                                    }
                                    mSmartParamSetting2ViewIF.showDeviceList(deviceList, title);
                                }
                            }
                        }

                        @Override
                        public void onError(String s, String s1) {
                            Log.e(TAG, "getCentralAirConditionerAllStates...onError: " + s + "..." + s1);
                            mSmartParamSetting2ViewIF.showToast(R.string.request_failure);
                        }
                    });
                }
            }

            @Override
            public void onError(String s, String s1) {
                mSmartParamSetting2ViewIF.onFailure(s, s1);
            }
        });

    }
}
