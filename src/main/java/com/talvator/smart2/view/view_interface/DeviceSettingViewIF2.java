/*
 * Contract for the device settings screen, using BaseViewIF from the older smart package. The
 * presenter updates the room and opens input, version and delete dialogs and the move view. The
 * view supplies the DeviceBean2 being edited.
 */
package com.talvator.smart2.view.view_interface;

import com.talvator.smart.view.view_interface.BaseViewIF;
import com.talvator.smart.widget.ItemView;
import com.talvator.smart2.device.bean.DeviceBean2;

public interface DeviceSettingViewIF2 extends BaseViewIF {

    //更新设备房间ID
    void updateRoom(String room);

    //显示输入dialog
    void showInputDialog(ItemView itemView);

    void versionDialog(String s);

    void deleteDialog(String s);

    void showDeviceMove();

    DeviceBean2 getDeviceInfo();

}
