/*
 * Holds a sensor task: its ID, name and uuid, the condition device ID with two pairs of condition
 * values, the scene ID to run, defense values, and alarm and enable flags. Unlike the scene beans
 * it extends no base class and has no type constant, so it cannot be handled through BaseScene.
 * Every setter assigns one field and returns this, so calls can be chained. No value is checked,
 * converted or defaulted.
 */
package com.talvator.smart.device.bean;

public class SensorTaskBean {
    /**
     * All fields are Integer or String references that start as null, so any getter returns null
     * until its setter has run. Callers that unbox a result to int must check for null first or
     * get a NullPointerException.
     */
    Integer defenseID;
    Integer defensestatus;
    Integer taskid;
    String taskName;
    String uuid;
    Integer conditionDeviceID;
        /**
         * The condition values come as two pairs, each an Integer bool value beside an Integer
         * value. The bean stores all four exactly as given and keeps no rule linking one pair to
         * the other or a bool value to its value.
         */
        Integer conditionBoolValue1;
    Integer conditionValue1;
    Integer conditionBoolValue2;
    Integer conditionValue2;
    Integer exeSceneID;
    Integer alarm;
    Integer enable;

    public Integer getDefenseID() {
        return defenseID;
    }

    /**
     * Returns this after assigning, like every other setter here, so a caller can write
     * setTaskid(1).setEnable(1) and get back the same instance.
     */
    public SensorTaskBean setDefenseID(Integer defenseID) {
        this.defenseID = defenseID;
        return this;

    }

    public Integer getDefensestatus() {
        return defensestatus;
    }

    public SensorTaskBean setDefensestatus(Integer defensestatus) {
        this.defensestatus = defensestatus;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public SensorTaskBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Integer getConditionDeviceID() {
        return conditionDeviceID;
    }

    public SensorTaskBean setConditionDeviceID(Integer conditionDeviceID) {
        this.conditionDeviceID = conditionDeviceID;
        return this;
    }

    public Integer getTaskid() {
        return taskid;
    }

    public SensorTaskBean setTaskid(Integer taskid) {
        this.taskid = taskid;
        return this;
    }

    public String getTaskName() {
        return taskName;
    }

    public SensorTaskBean setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public Integer getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public SensorTaskBean setConditionBoolValue1(Integer conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
        return this;
    }

    public Integer getConditionValue1() {
        return conditionValue1;
    }

    public SensorTaskBean setConditionValue1(Integer conditionValue1) {
        this.conditionValue1 = conditionValue1;
        return this;
    }

    public Integer getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public SensorTaskBean setConditionBoolValue2(Integer conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
        return this;
    }

    public Integer getConditionValue2() {
        return conditionValue2;
    }

    public SensorTaskBean setConditionValue2(Integer conditionValue2) {
        this.conditionValue2 = conditionValue2;
        return this;
    }

    public Integer getExeSceneID() {
        return exeSceneID;
    }

    public SensorTaskBean setExeSceneID(Integer exeSceneID) {
        this.exeSceneID = exeSceneID;
        return this;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public SensorTaskBean setAlarm(Integer alarm) {
        this.alarm = alarm;
        return this;
    }

    public Integer getEnable() {
        return enable;
    }

    public SensorTaskBean setEnable(Integer enable) {
        this.enable = enable;
        return this;
    }
}
