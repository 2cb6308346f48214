/*
 * Declares a parameter screen that supplies a SmartScenesItemBean and shows device names along
 * with a time string.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.bean.SmartScenesItemBean;

import java.util.List;

public interface SmartParamSetting2ViewIF extends BaseViewIF {
    void showDeviceList(List<String> recordList, String time);

    SmartScenesItemBean getSmartScenesItemBean();

}
