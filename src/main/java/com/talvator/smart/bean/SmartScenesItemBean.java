/*
 * Carries the state of one scene item, covering device identity, display name and icon, light and
 * climate settings, a TaskTime schedule and numeric condition values, as a mutable object that
 * constructors and setters fill and getters read back. Most setters return this so calls can be
 * chained, while the condition-value setters and setConditionType return void and end a chain.
 * Fields never assigned keep Java defaults: null for Integer and object fields and 0 for int
 * fields, except conditionBoolValue1, which starts at 1. The class is Serializable and Cloneable,
 * and clone makes a shallow copy that shares taskTime and deviceBean with the original.
 */
package com.talvator.smart.bean;

import android.util.Log;

import com.talvator.smart.device.bean.DeviceBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field stops older serialized instances from being read back.
 */
public class SmartScenesItemBean implements Serializable, Cloneable {

    /**
     * Fields without a modifier are package-private, so other classes in this package can read or
     * write them directly and skip the setters, including the logging in setSelect.
     */
    TaskTime taskTime;
    boolean select;
    String childrenName;
    Integer status;
    Integer centralairConditionControlType;
    Integer centralairConditionChildren;
    Integer temperature;
    Integer centralairConditionMode;
    Integer centralairConditionWindMode;
    Integer infraredDeviceType;
    Integer functionKey;
    /**
     * Stored by reference; clone shares it, and serializing a bean with a non-null deviceBean
     * succeeds only if that object's class is serializable.
     */
    DeviceBean deviceBean;
    /**
     * Integer rather than int so null can mean not set; reading one of these into an int while it
     * is null throws NullPointerException.
     */
    Integer brightness, hue, saturation, CCT;
    Integer defenseStatus;
    /**
     * Both start at 0 and, unlike the Integer fields, can never be null.
     */
    int conditionValue1, conditionValue2;


    /**
     * Starts at 1 while conditionBoolValue2 starts at 0, so every constructor yields a bean whose
     * getConditionBoolValue1 returns 1 until setConditionBoolValue1 changes it.
     */
    int conditionBoolValue1 = 1;
    int conditionBoolValue2;
    String snid;
    /**
     * Kept separately from deviceDelay; the setters do not keep the two in step.
     */
    private boolean isDelay;
    int conditionType;
    private String msgType;
    Integer sceneID;

    /**
     * Leaves every field at its default, for callers that fill it through chained setters.
     */
    public SmartScenesItemBean() {

    }

    public SmartScenesItemBean(int icon, String msgType) {
        this.icon = icon;
        this.msgType = msgType;
    }

    public SmartScenesItemBean(String deviceName, int icon) {
        this.deviceName = deviceName;
        this.icon = icon;
    }

    public SmartScenesItemBean(String deviceName, int icon, int deviceStatus, int deviceDelay) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.deviceStatus = deviceStatus;
        this.deviceDelay = deviceDelay;
    }

    /**
     * deviceId is autoboxed into the Integer field, so beans built here or by the seven-argument
     * constructor never start with a null deviceId, unlike those from the other constructors.
     */
    public SmartScenesItemBean(String uuid, int deviceId, int zoneType, int icon, String deviceName, boolean select) {
        this.uuid = uuid;
        this.zoneType = zoneType;
        this.deviceId = deviceId;
        this.icon = icon;
        this.deviceName = deviceName;
        this.select = select;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public SmartScenesItemBean setChildrenName(String childrenName) {
        this.childrenName = childrenName;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public SmartScenesItemBean setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public Integer getCentralairConditionControlType() {
        return centralairConditionControlType;
    }

    public SmartScenesItemBean setCentralairConditionControlType(Integer centralairConditionControlType) {
        this.centralairConditionControlType = centralairConditionControlType;
        return this;
    }

    public Integer getCentralairConditionChildren() {
        return centralairConditionChildren;
    }

    public SmartScenesItemBean setCentralairConditionChildren(Integer centralairConditionChildren) {
        this.centralairConditionChildren = centralairConditionChildren;
        return this;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public SmartScenesItemBean setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public Integer getCentralairConditionMode() {
        return centralairConditionMode;
    }

    public SmartScenesItemBean setCentralairConditionMode(Integer centralairConditionMode) {
        this.centralairConditionMode = centralairConditionMode;
        return this;
    }

    public Integer getCentralairConditionWindMode() {
        return centralairConditionWindMode;
    }

    public SmartScenesItemBean setCentralairConditionWindMode(Integer centralairConditionWindMode) {
        this.centralairConditionWindMode = centralairConditionWindMode;
        return this;
    }

    public Integer getInfraredDeviceType() {
        return infraredDeviceType;
    }

    public SmartScenesItemBean setInfraredDeviceType(Integer infraredDeviceType) {
        this.infraredDeviceType = infraredDeviceType;
        return this;
    }

    public Integer getFunctionKey() {
        return functionKey;
    }

    public SmartScenesItemBean setFunctionKey(Integer functionKey) {
        this.functionKey = functionKey;
        return this;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public SmartScenesItemBean setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        return this;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public SmartScenesItemBean setBrightness(Integer brightness) {
        this.brightness = brightness;
        return this;
    }

    public Integer getHue() {
        return hue;
    }

    public SmartScenesItemBean setHue(Integer hue) {
        this.hue = hue;
        return this;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public SmartScenesItemBean setSaturation(Integer saturation) {
        this.saturation = saturation;
        return this;
    }

    public Integer getCCT() {
        return CCT;
    }

    public SmartScenesItemBean setCCT(Integer CCT) {
        this.CCT = CCT;
        return this;
    }

    public Integer getDefenseStatus() {
        return defenseStatus;
    }

    public SmartScenesItemBean setDefenseStatus(Integer defenseStatus) {
        this.defenseStatus = defenseStatus;
        return this;
    }
    public int getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    /**
     * This setter and the other three condition-value setters return void, so they cannot sit
     * inside a chain of the fluent setters.
     */
    public void setConditionBoolValue1(int conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
    }

    public int getConditionValue1() {
        return conditionValue1;
    }

    public void setConditionValue1(int conditionValue1) {
        this.conditionValue1 = conditionValue1;
    }

    public int getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public void setConditionBoolValue2(int conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
    }

    public int getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(int conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }


    public boolean isSelect() {
        return select;
    }

    public SmartScenesItemBean setSelect(boolean select) {
        this.select = select;
        // Logs at error level under the tag SelectedBean on every call, even when the value does
        // not change.
        Log.e("SelectedBean", "setSelect: " + select);
        return this;
    }

    public String getSnid() {
        return snid;
    }

    public SmartScenesItemBean setSnid(String snid) {
        this.snid = snid;
        return this;
    }


    public boolean isDelay() {
        return isDelay;
    }

    public SmartScenesItemBean setDelay(boolean delay) {
        isDelay = delay;
        return this;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getMsgType() {
        return msgType;
    }

    public SmartScenesItemBean setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public Integer getSceneID() {
        return sceneID;
    }

    public SmartScenesItemBean setSceneID(Integer sceneID) {
        this.sceneID = sceneID;
        return this;
    }

    public TaskTime getTaskTime() {
        return taskTime;
    }

    public SmartScenesItemBean setTaskTime(TaskTime taskTime) {
        this.taskTime = taskTime;
        return this;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    /**
     * Accepts null, which clears an id given by a constructor and makes getDeviceId return null.
     */
    public SmartScenesItemBean setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    private Integer deviceId;

    public int getIcon() {
        return icon;
    }

    public SmartScenesItemBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    private int icon;

    public String getDeviceName() {
        return deviceName;
    }

    public SmartScenesItemBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    private String deviceName;

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public SmartScenesItemBean setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
        return this;
    }

    private int deviceStatus;

    public int getDeviceDelay() {
        return deviceDelay;
    }

    public SmartScenesItemBean setDeviceDelay(int deviceDelay) {
        this.deviceDelay = deviceDelay;
        return this;
    }

    private int deviceDelay;

    public int getZoneType() {
        return zoneType;
    }

    public SmartScenesItemBean setZoneType(int zoneType) {
        this.zoneType = zoneType;
        return this;
    }

    private int zoneType;

    public String getUuid() {
        return uuid;
    }

    public SmartScenesItemBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    private String uuid;

    public SmartScenesItemBean(String deviceName, int icon, boolean select) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.select = select;
    }

    /**
     * status is unboxed into the int deviceStatus, so a null argument throws NullPointerException;
     * the Integer status field itself stays null until setStatus is called.
     */
    public SmartScenesItemBean(String uuid, int deviceId, int zoneType, String deviceName,
                               int icon, Integer status, int deviceDelay) {
        this.uuid = uuid;
        this.deviceId = deviceId;
        this.zoneType = zoneType;
        this.deviceName = deviceName;
        this.icon = icon;
        this.deviceStatus = status;
        this.deviceDelay = deviceDelay;
    }

    /**
     * Stores the given TaskTime by reference, so later edits to that object change this bean's
     * schedule too.
     */
    public SmartScenesItemBean(String deviceName, int icon, TaskTime taskTime, int conditionType) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.taskTime = taskTime;
        this.conditionType = conditionType;
    }


    /**
     * Returns Object, so callers cast the result back to SmartScenesItemBean; the catch cannot run
     * because the class implements Cloneable, but if it did the method would return null.
     */
    @Override
    public Object clone() {
        SmartScenesItemBean o = null;
        try {
            // Object.clone copies each field value without running a constructor or field
            // initializer, so the copy keeps the source's conditionBoolValue1 and shares its
            // TaskTime and DeviceBean objects.
            o = (SmartScenesItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
