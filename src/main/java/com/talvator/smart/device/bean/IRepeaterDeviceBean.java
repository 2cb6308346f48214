/*
 * Describes a device by uuid, InfraredDeviceType, firmware version and a single Integer function
 * key. Each setter returns this, so the bean can be filled in one chained expression.
 */
package com.talvator.smart.device.bean;

public class IRepeaterDeviceBean {

    String uuid;
    Integer InfraredDeviceType;
    String FirmwareVersion;
    /**
     * A single Integer, unlike the Functionkey object of the same name in IRepeaterCodeBlockBean.
     */
    Integer FunctionKey;

    public String getUuid() {
        return uuid;
    }

    public IRepeaterDeviceBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }
    public Integer getInfraredDeviceType() {
        return InfraredDeviceType;
    }

    public IRepeaterDeviceBean setInfraredDeviceType(Integer infraredDeviceType) {
        InfraredDeviceType = infraredDeviceType;
        return this;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public IRepeaterDeviceBean setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
        return this;
    }

    public Integer getFunctionKey() {
        return FunctionKey;
    }

    public IRepeaterDeviceBean setFunctionKey(Integer functionKey) {
        FunctionKey = functionKey;
        return this;
    }
}
