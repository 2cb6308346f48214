/*
 * Collects the parameters of many different device requests in one object. These include naming,
 * firmware upgrade packages, colour-change hue and option, binding targets, child device values,
 * shared-device lookup, infrared type, firmware version, function key and a generic value pair. A
 * request fills only the fields it needs; the rest stay null, since every field is a reference or
 * a boxed number. Setters return this for chaining.
 */
package com.talvator.smart.device.bean;

import java.util.List;

public class DeviceInfo {


    String name;//命名设备 必要参数
    Integer packagenumber;//	包号 1 - max

    Integer number;//升级的文件长度
    /**
     * For example, a 1000-byte upgrade file split into 256-byte packages needs packagenumber
     * values 1 to 4, since three packages hold only 768 bytes.
     */
    String packageData;//	包数据 固定 256 字节数据
    Integer time;//升级等待时间 单位 s

    Integer hue;//	HSL色彩值，范围 0-65535
    Integer option;//	渐变时间，范围 0-255
    List<String> targetuuids;//	控制绑定的设备列表
    /**
     * Nothing here enforces that these two are exclusive: setTargetuuids and setTargetsceneid each
     * store their value regardless of the other, so a caller must clear one before setting the
     * other.
     */
    String targetsceneid;//	控制绑定的场景列表, 不与 targetuuids 参数同时存在


    /**
     * Entries are the package-level ChildDevice with an id and a value, not the inner ChildDevice
     * of CentralConditionerBean.
     */
    List<ChildDevice> childdevices;//子设备数组

    String deviceuid;//获取共享设备的设备 uid       查询 uuid 下设备分享给别人的详情，不传为查询自己拥有的共享设备详情

    /**
     * InfraredDeviceType, FirmwareVersion and FunctionKey start with capitals, so their setters
     * assign without this. A library that serialises by field name, such as Gson by default, would
     * write these capitalised keys.
     */
    Integer InfraredDeviceType;//红外设备类型


    String FirmwareVersion;//  固件版本
    String FunctionKey ;//功能关键字     仅限以下设备之一：  对应的值如下 调色灯，无级调色灯 1

    String uuid;//用户uuid
    /**
     * value and valueother are plain strings with no format given here; the two-argument
     * constructor fills uuid and value together.
     */
    String value;
    String valueother;




    public String getName() {
        return name;
    }

    public DeviceInfo setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getPackagenumber() {
        return packagenumber;
    }

    public DeviceInfo setPackagenumber(Integer packagenumber) {
        this.packagenumber = packagenumber;
        return this;
    }

    public Integer getNumber() {
        return number;
    }

    public DeviceInfo setNumber(Integer number) {
        this.number = number;
        return this;
    }

    public String getPackageData() {
        return packageData;
    }

    public DeviceInfo setPackageData(String packageData) {
        this.packageData = packageData;
        return this;
    }

    public Integer getTime() {
        return time;
    }

    public DeviceInfo setTime(Integer time) {
        this.time = time;
        return this;
    }


    public Integer getHue() {
        return hue;
    }

    public DeviceInfo setHue(Integer hue) {
        this.hue = hue;
        return this;
    }

    public Integer getOption() {
        return option;
    }

    public DeviceInfo setOption(Integer option) {
        this.option = option;
        return this;
    }

    public List<String> getTargetuuids() {
        return targetuuids;
    }

    public DeviceInfo setTargetuuids(List<String> targetuuids) {
        this.targetuuids = targetuuids;
        return this;
    }

    public String getTargetsceneid() {
        return targetsceneid;
    }

    public DeviceInfo setTargetsceneid(String targetsceneid) {
        this.targetsceneid = targetsceneid;
        return this;
    }

    public List<ChildDevice> getChilddevices() {
        return childdevices;
    }

    public DeviceInfo setChilddevices(List<ChildDevice> childdevices) {
        this.childdevices = childdevices;
        return this;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public DeviceInfo setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public Integer getInfraredDeviceType() {
        return InfraredDeviceType;
    }

    public DeviceInfo setInfraredDeviceType(Integer infraredDeviceType) {
        InfraredDeviceType = infraredDeviceType;
        return this;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public DeviceInfo setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
        return this;
    }

    public String getFunctionKey() {
        return FunctionKey;
    }

    public DeviceInfo setFunctionKey(String functionKey) {
        FunctionKey = functionKey;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public DeviceInfo setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
     * Leaves every field null, for callers that build a request by chaining setters from scratch.
     */
    public DeviceInfo() {
    }

    public DeviceInfo(String uuid) {
        this.uuid = uuid;
    }

    public DeviceInfo(String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public DeviceInfo setValue(String value) {
        this.value = value;
        return this;
    }

    public String getValueother() {
        return valueother;
    }

    public DeviceInfo setValueother(String valueother) {
        this.valueother = valueother;
        return this;
    }
}
