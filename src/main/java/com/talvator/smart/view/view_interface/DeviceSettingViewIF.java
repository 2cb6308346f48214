/*
 * Device settings contract: supplies the DeviceInfo being edited and receives requests to show
 * input, move, version and delete dialogs, plus room-name updates.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;
import com.talvator.smart.widget.ItemView;

public interface DeviceSettingViewIF extends BaseViewIF {

    void showInputDialog(ItemView itemView);

    void showDeviceMove();

    void updateRoom(String name);

    DeviceInfo getDeviceInfo();

    void versionDialog(String firmwareVersion);

    void deleteDialog(String message);
}
