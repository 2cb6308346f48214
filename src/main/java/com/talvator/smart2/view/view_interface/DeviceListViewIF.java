/*
 * Contract for the whole-home device list. It covers showing and hiding the delete bar, the move
 * list and the delete result.
 */
package com.talvator.smart2.view.view_interface;

public interface DeviceListViewIF extends BaseViewIF {

  //显示删除栏
  void showDeviceEditBar();

  //隐藏删除栏
  void hideDeviceEditBar();

  //从服务器获取全屋所有设备
  boolean updateData();

  //显示移动部分
  void showDeviceMoveList();

  //删除设备成功
  void deleteDevicesSuccess();

}
