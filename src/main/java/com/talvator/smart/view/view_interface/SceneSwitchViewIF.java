/*
 * Declares a scene switch screen. It supplies its DeviceBean, a scene id and UUID lists to delete
 * or set. It takes online state, renames, binding records and a name list for a bottom dialog.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.SceneSwitchBean;

import java.util.List;

public interface SceneSwitchViewIF extends BaseViewIF {
    void online(int type);

    void onDevInfoUpdateName(String uuid, String name);

    void getSceneBingRecordSuccess(List<SceneSwitchBean> beanList);

    DeviceBean getDeviceBean();

    void showBottomDialog(List<String> nameList);

    List<String> deleteDeviceUUIDList();

    List<String> setDeviceUUIDList();

    String scenesId();

    void setAdapter();

}
