package com.talvator.smart2.device.listener;

/**
 * Describe：iot设备接口类
 */
public interface OnBaseListener {
}
