/*
 * Device list contract covering edit-bar toggling, move-list display, a deletion callback, and an
 * updateData that returns a boolean.
 */
package com.talvator.smart.view.view_interface;

public interface DeviceListViewIF extends BaseViewIF {

    boolean updateData();

    void showDeviceEditBar();

    void hideDeviceEditBar();

    void showDeviceMoveList();

    void deleteDevicesSuccess();
}
