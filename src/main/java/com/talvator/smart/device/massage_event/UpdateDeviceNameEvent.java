package com.talvator.smart.device.massage_event;

/**
 * 更新设备名称事件
 */
public class UpdateDeviceNameEvent {
}
