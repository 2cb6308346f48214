/*
 * Describes a sensor-triggered task: a condition device, up to two value checks, a scene to
 * execute, alarm and enable flags and a defense id and status. Each check is a pair of a mode code
 * and a threshold, and the field comments give the code meanings. The class only stores these
 * values and evaluates nothing; it does not extend BaseScene and has no getType, and every setter
 * returns this for chaining.
 */
package com.talvator.smart2.device.bean;

public class SensorTaskBean {

    Integer defenseID; //安防id
    Integer defensestatus; //安防状态，0=解除，1=布防，2=留守
    Integer taskid;
    String taskName;
    /**
     * conditionDeviceID is an Integer and uuid a separate String field; setting one does not set
     * the other.
     */
    Integer conditionDeviceID;  //触发条件uuid
    String uuid;
    /**
     * Each mode code pairs with the threshold below it: by the field comments, conditionBoolValue1
     * = 2 with conditionValue1 = 30 asks for the value to be at most 30, while code 1 skips the
     * check and the threshold is ignored.
     */
    Integer conditionBoolValue1;    //1 不检查 2检查（小于等于）3检查（大于等于）4检查（大于）
    Integer conditionValue1;        //int 检测的数值1
    /**
     * The second check is independent of the first; either can be set to 1 on its own, and a null
     * code is stored as null.
     */
    Integer conditionBoolValue2;    //1 不检查 2检查（小于等于）3检查（大于等于）4检查（大于）
    Integer conditionValue2;    //int 检测的数值2
    Integer exeSceneID;         //执行动作场景Id
    Integer alarm;              //是否报警
    Integer enable;           //是否启用

    public Integer getDefenseID() {
        return defenseID;
    }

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
