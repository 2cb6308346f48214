/*
 * Gives each gateway reset choice a fixed string code, returned through getType for use in
 * requests.
 */
package com.talvator.smart2.device.fbenum;

public enum  GatewayResetType {
    WIFI("5"),//切换网络
    NOClearInfo("10"),//重置不清除信息
    ClearInfo("80");//重置清除信息

    private final String type;

    public String getType() {
        return type;
    }

    GatewayResetType(String type) {
        this.type = type;
    }
}
