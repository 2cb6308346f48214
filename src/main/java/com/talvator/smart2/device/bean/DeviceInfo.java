/*
 * Gathers many device values in one mutable object: a uuid with its value and valueother, package
 * fields, hue and time, targets given as a list of uuids or a scene id, child devices, and
 * infrared details. Three constructors set nothing, only uuid, or uuid and value, and every other
 * field is set through setters that return this for chaining. All fields are reference types, so
 * unset ones stay null.
 */
package com.talvator.smart2.device.bean;

import java.util.List;

public class DeviceInfo {
    String uuid, value, valueother,name,deviceuid;
    Integer packagenumber,number,hue,time ;
    Integer option;
    String packageData, targetsceneid;
    /**
     * targetuuids and targetsceneid are stored independently; setting one leaves the other as it
     * was.
     */
    List<String> targetuuids;
    List<ChildDevice> childdevices;
    /**
     * InfraredDeviceType, FirmwareVersion and FunctionKey start with a capital letter, unlike the
     * other fields, and their setters assign them without this. because the parameter differs only
     * in case, so renaming one of these fields also means editing its setter.
     */
    Integer InfraredDeviceType;
    String FirmwareVersion;
    String FunctionKey;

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

    /**
     * The list reference passed in is stored as is, so later changes the caller makes to that list
     * show up through getTargetuuids.
     */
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

    /**
     * Like setTargetuuids, this keeps the caller's list itself rather than a copy.
     */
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
     * Leaves every field null, including uuid and value.
     */
    public DeviceInfo() {

    }

    /**
     * Sets only uuid and value; valueother, name and the rest stay null until their setters are
     * called.
     */
    public DeviceInfo(String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
    }


    public DeviceInfo(String uuid) {
        this.uuid = uuid;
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
