/*
 * Carries the state of one scene item in the same shape as SmartScenesItemBean, but holds an
 * AutoSceneBean.Event.Condition where that class holds a DeviceBean, and adds deviceType and
 * deviceUid strings. Constructors and setters fill the fields and getters read them back; most
 * setters return this for chaining, while the four condition-value setters and setConditionType
 * return void. Unassigned fields keep Java defaults, null for Integer, String and object fields
 * and 0 for ints, except conditionBoolValue1, which starts at 1. clone makes a shallow copy, so
 * taskTime and condition stay shared between copy and original.
 */
package com.talvator.smart.bean;

import android.util.Log;

import com.talvator.smart2.device.bean.AutoSceneBean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the serialization id is computed from the class structure,
 * so any field change breaks reading instances saved before it.
 */
public class SmartScenesItemBean2 implements Serializable, Cloneable {

    /**
     * Package-private like most fields here, so classes in com.talvator.smart.bean can change it
     * without going through setTaskTime.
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
     * Stored by reference: clone shares it, and serializing a bean with a non-null condition works
     * only if that object's class is serializable.
     */
    AutoSceneBean.Event.Condition  condition;
    /**
     * Integer so that null can stand for a value not set; unboxing a null one throws
     * NullPointerException.
     */
    Integer brightness, hue, saturation, CCT;
    Integer defenseStatus;
    int conditionValue1, conditionValue2;
    /**
     * Plain String with no checking; any value, including null, is stored as given.
     */
    String deviceType;

    /**
     * The only field with an initializer, so a fresh bean from any constructor reports 1 here and
     * 0 from getConditionBoolValue2.
     */
    int conditionBoolValue1 = 1;
    int conditionBoolValue2;
    String snid;
    private boolean isDelay;
    int conditionType;
    private String msgType;
    Integer sceneID;

    /**
     * Leaves all fields at their defaults so a caller can fill them through chained setters.
     */
    public SmartScenesItemBean2() {

    }

    /**
     * Sets only icon and msgType; deviceName, uuid and deviceId stay null.
     */
    public SmartScenesItemBean2(int icon, String msgType) {
        this.icon = icon;
        this.msgType = msgType;
    }

    public SmartScenesItemBean2(String deviceName, int icon) {
        this.deviceName = deviceName;
        this.icon = icon;
    }

    public SmartScenesItemBean2(String deviceName, int icon, int deviceStatus, int deviceDelay) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.deviceStatus = deviceStatus;
        this.deviceDelay = deviceDelay;
    }

    /**
     * Autoboxes deviceId into the Integer field, so only this and the seven-argument constructor
     * give getDeviceId a non-null starting value.
     */
    public SmartScenesItemBean2(String uuid, int deviceId, int zoneType, int icon, String deviceName, boolean select) {
        this.uuid = uuid;
        this.zoneType = zoneType;
        this.deviceId = deviceId;
        this.icon = icon;
        this.deviceName = deviceName;
        this.select = select;
    }


    /**
     * Package-private and filled only through setDeviceUid or direct access; no constructor sets
     * it.
     */
    String deviceUid;

    public String getDeviceUid() {
        return deviceUid;
    }

    public SmartScenesItemBean2 setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public SmartScenesItemBean2 setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public SmartScenesItemBean2 setChildrenName(String childrenName) {
        this.childrenName = childrenName;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public SmartScenesItemBean2 setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public Integer getCentralairConditionControlType() {
        return centralairConditionControlType;
    }

    public SmartScenesItemBean2 setCentralairConditionControlType(Integer centralairConditionControlType) {
        this.centralairConditionControlType = centralairConditionControlType;
        return this;
    }

    public Integer getCentralairConditionChildren() {
        return centralairConditionChildren;
    }

    public SmartScenesItemBean2 setCentralairConditionChildren(Integer centralairConditionChildren) {
        this.centralairConditionChildren = centralairConditionChildren;
        return this;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public SmartScenesItemBean2 setTemperature(Integer temperature) {
        this.temperature = temperature;
        return this;
    }

    public Integer getCentralairConditionMode() {
        return centralairConditionMode;
    }

    public SmartScenesItemBean2 setCentralairConditionMode(Integer centralairConditionMode) {
        this.centralairConditionMode = centralairConditionMode;
        return this;
    }

    public Integer getCentralairConditionWindMode() {
        return centralairConditionWindMode;
    }

    public SmartScenesItemBean2 setCentralairConditionWindMode(Integer centralairConditionWindMode) {
        this.centralairConditionWindMode = centralairConditionWindMode;
        return this;
    }

    public Integer getInfraredDeviceType() {
        return infraredDeviceType;
    }

    public SmartScenesItemBean2 setInfraredDeviceType(Integer infraredDeviceType) {
        this.infraredDeviceType = infraredDeviceType;
        return this;
    }

    public Integer getFunctionKey() {
        return functionKey;
    }

    public SmartScenesItemBean2 setFunctionKey(Integer functionKey) {
        this.functionKey = functionKey;
        return this;
    }

    public AutoSceneBean.Event.Condition getCondition() {
        return condition;
    }

    /**
     * Keeps the caller's Condition object rather than a copy, so later edits to it show through
     * this bean and through any clone.
     */
    public SmartScenesItemBean2 setCondition(AutoSceneBean.Event.Condition  condition) {
        this.condition = condition;
        return this;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public SmartScenesItemBean2 setBrightness(Integer brightness) {
        this.brightness = brightness;
        return this;
    }

    public Integer getHue() {
        return hue;
    }

    public SmartScenesItemBean2 setHue(Integer hue) {
        this.hue = hue;
        return this;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public SmartScenesItemBean2 setSaturation(Integer saturation) {
        this.saturation = saturation;
        return this;
    }

    public Integer getCCT() {
        return CCT;
    }

    public SmartScenesItemBean2 setCCT(Integer CCT) {
        this.CCT = CCT;
        return this;
    }

    public Integer getDefenseStatus() {
        return defenseStatus;
    }

    public SmartScenesItemBean2 setDefenseStatus(Integer defenseStatus) {
        this.defenseStatus = defenseStatus;
        return this;
    }
    public int getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    /**
     * Returns void like the other three condition-value setters and setConditionType, so it has to
     * be called as a separate statement after a chain.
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

    public SmartScenesItemBean2 setSelect(boolean select) {
        this.select = select;
        // Writes an error-level log line tagged SelectedBean on each call, whether or not the
        // value changes; direct field writes skip it.
        Log.e("SelectedBean", "setSelect: " + select);
        return this;
    }

    public String getSnid() {
        return snid;
    }

    public SmartScenesItemBean2 setSnid(String snid) {
        this.snid = snid;
        return this;
    }


    public boolean isDelay() {
        return isDelay;
    }

    /**
     * Sets the private isDelay flag only; deviceDelay is a separate int that this method leaves
     * untouched.
     */
    public SmartScenesItemBean2 setDelay(boolean delay) {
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

    public SmartScenesItemBean2 setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public Integer getSceneID() {
        return sceneID;
    }

    public SmartScenesItemBean2 setSceneID(Integer sceneID) {
        this.sceneID = sceneID;
        return this;
    }

    public TaskTime getTaskTime() {
        return taskTime;
    }

    public SmartScenesItemBean2 setTaskTime(TaskTime taskTime) {
        this.taskTime = taskTime;
        return this;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    /**
     * Null is accepted and makes getDeviceId return null again.
     */
    public SmartScenesItemBean2 setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    private Integer deviceId;

    public int getIcon() {
        return icon;
    }

    public SmartScenesItemBean2 setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    private int icon;

    public String getDeviceName() {
        return deviceName;
    }

    public SmartScenesItemBean2 setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    private String deviceName;

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public SmartScenesItemBean2 setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
        return this;
    }

    private int deviceStatus;

    public int getDeviceDelay() {
        return deviceDelay;
    }

    public SmartScenesItemBean2 setDeviceDelay(int deviceDelay) {
        this.deviceDelay = deviceDelay;
        return this;
    }

    private int deviceDelay;

    public int getZoneType() {
        return zoneType;
    }

    public SmartScenesItemBean2 setZoneType(int zoneType) {
        this.zoneType = zoneType;
        return this;
    }

    private int zoneType;

    public String getUuid() {
        return uuid;
    }

    public SmartScenesItemBean2 setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    private String uuid;

    public SmartScenesItemBean2(String deviceName, int icon, boolean select) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.select = select;
    }

    /**
     * The status argument is unboxed into the int deviceStatus, so passing null throws
     * NullPointerException, and the Integer status field is not set here.
     */
    public SmartScenesItemBean2(String uuid, int deviceId, int zoneType, String deviceName,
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
     * Stores the TaskTime reference as given, so the caller and this bean share the same schedule
     * object.
     */
    public SmartScenesItemBean2(String deviceName, int icon, TaskTime taskTime, int conditionType) {
        this.deviceName = deviceName;
        this.icon = icon;
        this.taskTime = taskTime;
        this.conditionType = conditionType;
    }


    /**
     * Casts are up to the caller because the return type is Object; since the class implements
     * Cloneable the catch branch is not reached, and reaching it would mean returning null.
     */
    @Override
    public Object clone() {
        SmartScenesItemBean2 o = null;
        try {
            // Object.clone copies field values directly without constructors or initializers, so
            // strings and Integers are shared immutables while taskTime and condition point at the
            // same objects as in the source.
            o = (SmartScenesItemBean2) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
