package com.talvator.smart2.device.massage_event;

/**
 * Describe：设备列表数据更新消息
 */
public class UpdateDeviceNameEvent {
}
