/*
 * Carries a device uuid and its new name as package-private fields. Both setters return this, so
 * the two values can be set in one chain.
 */
package com.talvator.smart.massage_event;

/**
 * 更新设备名称
 */

public class UpdateDeviceNameEvent {
    String uuid;
    String name;

    public String getUuid() {
        return uuid;
    }

    public UpdateDeviceNameEvent setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getName() {
        return name;
    }

    public UpdateDeviceNameEvent setName(String name) {
        this.name = name;
        return this;
    }
}
