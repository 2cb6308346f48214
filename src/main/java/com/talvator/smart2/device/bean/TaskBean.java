/*
 * Holds one scene task's data as boxed fields that stay null until set, except icon, which starts
 * at 0. The fields cover the device, the triggering condition (type, weekday and time, a device
 * and the values compared with it), the scene to execute, and the enable and alarm strings. Many
 * setters return this, so a bean can be filled in one chained expression, but setIcon,
 * setConditionValue2, setConditionBoolValue2 and setDeviceSnid return void and end such a chain.
 * compareTo orders beans by conditionType alone, so sorting a list of them groups tasks by
 * condition type. clone gives a shallow field copy, and Serializable lets the whole bean be
 * written by Java serialization.
 */
package com.talvator.smart2.device.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 场景任务bean
 */

public class TaskBean implements Serializable ,Comparable<TaskBean>,Cloneable {

    public Integer getDefenseID() {
        return defenseID;
    }

    /**
     * Returns this, so a call like new TaskBean().setDefenseID(1).setDefenseStatus(0) builds and
     * fills a bean in one expression.
     */
    public TaskBean setDefenseID(Integer defenseID) {
        this.defenseID = defenseID;
        return this;
    }

    public Integer getDefenseStatus() {
        return defenseStatus;
    }

    public TaskBean setDefenseStatus(Integer defenseStatus) {
        this.defenseStatus = defenseStatus;
        return this;
    }

    Integer defenseID;
    Integer defenseStatus;

    /**
     * super.clone copies every field by reference, but all fields are Integer or String, which are
     * immutable, so the copy can be changed through its setters without touching the original.
     */
    @Override
    public TaskBean clone() {
        TaskBean o = null;
        try {
            o = (TaskBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /**
     * A non-static inner class, so an instance can only be made through an existing bean (bean.new
     * Tasks()) and keeps a reference to it. Its taskName and taskID are its own fields, separate
     * from the outer bean's fields of the same names, and it does not implement Serializable.
     */
    public class Tasks{
        String taskName;
        Integer taskID;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public Integer getTaskID() {
            return taskID;
        }

        public void setTaskID(Integer taskID) {
            this.taskID = taskID;
        }
    }

    public Integer getConditionBoolValue2() {
        return conditionBoolValue2;
    }

    public void setConditionBoolValue2(Integer conditionBoolValue2) {
        this.conditionBoolValue2 = conditionBoolValue2;
    }

    public Integer getConditionValue2() {
        return conditionValue2;
    }

    public void setConditionValue2(Integer conditionValue2) {
        this.conditionValue2 = conditionValue2;
    }

    public String getDeviceSnid() {
        return deviceSnid;
    }

    public void setDeviceSnid(String deviceSnid) {
        this.deviceSnid = deviceSnid;
    }

    String deviceSnid;
    /**
     * Starts at 0 rather than null, so getIcon returns 0 for a bean whose icon was never set,
     * while every other Integer field in this class returns null.
     */
    Integer icon = 0;
    Integer conditionValue2;
    Integer conditionBoolValue2;

    /**
     * enable and alarm are kept as strings rather than booleans or numbers; all four of these
     * fields stay null until their setters run.
     */
    String taskName,enable,alarm,uuid;
    Integer taskID;

    public String getUuid() {
        return uuid;
    }

    public TaskBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    //执行场景
    String exeSceneID,exeSceneName;

    public Integer getDeviceid() {
        return deviceid;
    }

    public TaskBean setDeviceid(Integer deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    //条件中的 周 时 分 秒
    Integer conditionWeek,conditionHour,conditionMinute,conditionSecond;

    public Integer getConditionWeek() {
        return conditionWeek;
    }

    public TaskBean setConditionWeek(Integer conditionWeek) {
        this.conditionWeek = conditionWeek;
        return this;
    }

    public Integer getConditionHour() {
        return conditionHour;
    }

    public TaskBean setConditionHour(Integer conditionHour) {
        this.conditionHour = conditionHour;
        return this;
    }

    public Integer getConditionMinute() {
        return conditionMinute;
    }

    public TaskBean setConditionMinute(Integer conditionMinute) {
        this.conditionMinute = conditionMinute;
        return this;
    }

    public Integer getConditionSecond() {
        return conditionSecond;
    }

    public TaskBean setConditionSecond(Integer conditionSecond) {
        this.conditionSecond = conditionSecond;
        return this;
    }

    String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public TaskBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getExeSceneName() {
        return exeSceneName;
    }

    public TaskBean setExeSceneName(String exeSceneName) {
        this.exeSceneName = exeSceneName;
        return this;
    }

    //设备id
    Integer deviceid;

    public Integer getZonetype() {
        return zonetype;
    }

    public TaskBean setZonetype(Integer zonetype) {
        this.zonetype = zonetype;
        return this;
    }

    Integer zonetype;

    //条件任务中的 条件 类型
    Integer conditionType,executeType;

    public Integer getConditionType() {
        return conditionType;
    }

    public TaskBean setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
        return this;
    }

    Integer conditionDeviceuid;

    public Integer getConditionDeviceuid() {
        return conditionDeviceuid;
    }

    public TaskBean setConditionDeviceuid(Integer conditionDeviceuid) {
        this.conditionDeviceuid = conditionDeviceuid;
        return this;
    }

    public String getConditionDeviceID() {
        return conditionDeviceID;
    }

    public TaskBean setConditionDeviceID(String conditionDeviceID) {
        this.conditionDeviceID = conditionDeviceID;
        return this;
    }

    public Integer getConditionBoolValue1() {
        return conditionBoolValue1;
    }

    public TaskBean setConditionBoolValue1(Integer conditionBoolValue1) {
        this.conditionBoolValue1 = conditionBoolValue1;
        return this;
    }

    String conditionDeviceID;//条件触发任务中用于创建条件的设备唯一ID
    Integer conditionBoolValue1;//条件触发任务中用于创建条件的设备比较的设备状态

    public Integer getConditionValue1() {
        return conditionValue1;
    }

    public TaskBean setConditionValue1(Integer conditionValue1) {
        this.conditionValue1 = conditionValue1;
        return this;
    }

    Integer conditionShortAddr,conditionEndpoint,conditionValue1;//条件触发任务中的条件触发短地址，条件触发端点，条件触发任务中条件比较的设备状态


    public Integer getTaskID() {
        return taskID;
    }

    public TaskBean setTaskID(Integer taskID) {
        this.taskID = taskID;
        return this;
    }

    public String getTaskName() {
        return taskName;
    }

    public TaskBean setTaskName(String taskName) {
        this.taskName = taskName;
        return this;
    }

    public String getExeSceneID() {
        return exeSceneID;
    }

    public TaskBean setExeSceneID(String exeSceneID) {
        this.exeSceneID = exeSceneID;
        return this;
    }

    public String getEnable() {
        return enable;
    }

    public TaskBean setEnable(String enable) {
        this.enable = enable;
        return this;
    }

    public String getAlarm() {
        return alarm;
    }

    public TaskBean setAlarm(String alarm) {
        this.alarm = alarm;
        return this;
    }

    /**
     * Orders by conditionType ascending and ignores every other field, so beans with equal types
     * compare as 0 even if they differ elsewhere. Both values are unboxed, so a null conditionType
     * on either bean throws NullPointerException. For example, types 3 and 5 give -1, so
     * Collections.sort puts the type-3 bean first.
     */
    @Override
    public int compareTo(@NonNull TaskBean departmentBean) {
        if (this.conditionType > departmentBean.getConditionType()) {
            // Only a greater type returns 1; equal types fall through to the else branch.
            return 1;
        } else {
            // A smaller type returns -1 and an equal type returns 0.
            return this.conditionType < departmentBean.getConditionType() ? -1 : 0;
        }
    }
}
