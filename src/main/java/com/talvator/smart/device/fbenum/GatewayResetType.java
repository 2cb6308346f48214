/*
 * Enum of three gateway reset kinds, each holding a fixed String code that getType returns
 * unchanged.
 */
package com.talvator.smart.device.fbenum;

public enum GatewayResetType {
    WIFI("5"),NOClearInfo("10"),ClearInfo("80");

    private final String type;

    GatewayResetType(String type) {
        this.type = type;
    }
    public String getType() {
        return type;
    }
}
