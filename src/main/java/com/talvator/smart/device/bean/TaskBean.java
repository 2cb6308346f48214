/*
 * Holds one device linkage task as a flat record: its ID and name, the scene it runs, a condition
 * type with the condition device and its values, a timed condition, device details, and defense
 * values. Instances can be serialized, shallow-cloned, and sorted by condition type through
 * compareTo, which puts tasks without a type first. Most setters return this for chaining, but
 * four return void. The non-static inner class Tasks carries only a task ID and name and needs an
 * enclosing TaskBean.
 */
package com.talvator.smart.device.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

//设备联动数据格式
public class TaskBean implements Serializable, Comparable<TaskBean>, Cloneable {
    Integer taskID;
    String taskName;
    /**
     * The scene beans keep the execution scene ID as an Integer, but this bean keeps it, together
     * with enable and alarm, as Strings, so values copied between them must be converted.
     */
    String exeSceneID;
    String exeSceneName;
    String enable;
    String alarm;
    /**
     * conditionType is the only field compareTo reads, so it alone decides sort order.
     */
    Integer conditionType;
    String conditionDeviceID;
    String uuid;
    Integer defenseID;
    Integer conditionDeviceuid;
    Integer deviceid;
    /**
     * The timed condition here is Integer hour, minute, second and week, whereas
     * SceneTimerTaskBean and TimerTaskBean keep hour, minute and second as Strings.
     */
    Integer conditionHour;
    Integer conditionMinute;
    Integer conditionSecond;
    Integer conditionWeek;
    Integer conditionBoolValue1;
    Integer conditionValue1;
    Integer conditionBoolValue2;
    Integer conditionValue2;
    String deviceName;
    String deviceSnid;
    Integer conditionShortAddr;
    Integer conditionEndpoint;
    /**
     * icon is the only field with a starting value, 0; every other field stays null until set.
     */
    Integer icon = 0;
    Integer zonetype;
    Integer defenseStatus;
    Integer executeType;


    public Integer getDefenseID() {
        return defenseID;
    }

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


    /**
     * super.clone copies each field reference into a new TaskBean. Every field is an Integer or
     * String, both immutable, so setting a field on the copy leaves the source unchanged. Because
     * the class implements Cloneable, Object.clone does not throw here; the catch would print the
     * trace and return null.
     */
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

    /**
     * setIcon and the setters for conditionBoolValue2, conditionValue2 and deviceSnid return void,
     * so they cannot sit inside a chain of the other setters.
     */
    public void setIcon(Integer icon) {
        this.icon = icon;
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

    public Integer getDeviceid() {
        return deviceid;
    }

    public TaskBean setDeviceid(Integer deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public Integer getZonetype() {
        return zonetype;
    }

    public TaskBean setZonetype(Integer zonetype) {
        this.zonetype = zonetype;
        return this;
    }

    public Integer getConditionType() {
        return conditionType;
    }

    public TaskBean setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
        return this;
    }

    public Integer getConditionDeviceuid() {
        return conditionDeviceuid;
    }

    public TaskBean setConditionDeviceuid(Integer conditionDeviceuid) {
        this.conditionDeviceuid = conditionDeviceuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public TaskBean setUuid(String uuid) {
        this.uuid = uuid;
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

    public Integer getConditionValue1() {
        return conditionValue1;
    }

    public TaskBean setConditionValue1(Integer conditionValue1) {
        this.conditionValue1 = conditionValue1;
        return this;
    }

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

    @Override
    public int compareTo(@NonNull TaskBean sceneBean) {
        // Orders by condition type alone, with null before any value. For example, null against 3
        // gives -1, 2 against null gives 1, two nulls give 0, and 2 against 3 gives
        // Integer.compareTo's negative result.
        Integer a = this.getConditionType();
        Integer b = sceneBean.getConditionType();
        if (a == null) {
            return b == null ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        // Tasks with equal types compare as 0 even when other fields differ. Collections.sort is
        // stable, so such tasks keep their earlier relative order.
        return a.compareTo(b);

    }

    /**
     * Tasks is a non-static inner class, so each instance keeps a reference to an enclosing
     * TaskBean and, from outside the class, must be created as outer.new Tasks(). Its taskID and
     * taskName are separate from the outer fields of the same names.
     */
    public class Tasks {

        Integer taskID;
        String taskName;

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


}
