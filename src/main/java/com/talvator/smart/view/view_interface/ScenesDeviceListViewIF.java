/*
 * Declares a device picker for scenes that loads devices or groups and takes per-item data for
 * radio or multiple selection.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceBean;
import com.talvator.smart.device.bean.GroupBean;

import java.util.List;

public interface ScenesDeviceListViewIF extends ViewIF {
    void loadAllDevice(List<DeviceBean> list);

    void loadGroupDevice(List<GroupBean> list);

    /**
     * This takes the radioSelection flag, unlike the no-argument setAdapter in the other view
     * interfaces.
     */
    void setAdapter(boolean radioSelection);

    void loadingRadioData(String uuid, int ctr, int type, int pos, String title, String subtitle, boolean bool, DeviceBean deviceBean);

    void loadMultipleSelectionData(String uuid, int ctr, int type, int pos, String title, boolean bool);

    Integer groupId();
}
