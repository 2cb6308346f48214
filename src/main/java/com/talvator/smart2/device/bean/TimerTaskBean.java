/*
 * Holds one timer task: device identity fields, a set of light values, a single command, a
 * schedule, and a list of TimerTask entries that each carry their own schedule and command. All
 * fields are boxed values or references that stay null until set, except icon. Setters mix styles:
 * some return this for chaining and others return void, so a chain ends at the first void setter.
 * TimerTask objects are created through a bean and keep a reference to it, which ties
 * serialization of the list to the beans that made its entries.
 */
package com.talvator.smart2.device.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定时任务bean
 */

public class TimerTaskBean implements Serializable {

    public String getTimerTaskName() {
        return timerTaskName;
    }

    public void setTimerTaskName(String timerTaskName) {
        this.timerTaskName = timerTaskName;
    }

    String timerTaskName;

    /**
     * Six values with no default, so each getter returns null until its setter runs; all six
     * setters return this.
     */
    Integer brightness, groupID, hue, saturation, CCT, functionKey;


    public Integer getBrightness() {
        return brightness;
    }

    /**
     * Returns this, so setBrightness(50).setHue(120) chains; setTimerTaskName returns void and can
     * only come last in such a chain.
     */
    public TimerTaskBean setBrightness(Integer brightness) {
        this.brightness = brightness;
        return this;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public TimerTaskBean setGroupID(Integer groupID) {
        this.groupID = groupID;
        return this;
    }

    public Integer getHue() {
        return hue;
    }

    public TimerTaskBean setHue(Integer hue) {
        this.hue = hue;
        return this;
    }

    public Integer getSaturation() {
        return saturation;
    }

    public TimerTaskBean setSaturation(Integer saturation) {
        this.saturation = saturation;
        return this;
    }

    public Integer getCCT() {
        return CCT;
    }

    public TimerTaskBean setCCT(Integer CCT) {
        this.CCT = CCT;
        return this;
    }

    public Integer getFunctionKey() {
        return functionKey;
    }

    public TimerTaskBean setFunctionKey(Integer functionKey) {
        this.functionKey = functionKey;
        return this;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    /**
     * Defaults to 0 rather than null, so getIcon returns null only after an explicit
     * setIcon(null).
     */
    Integer icon = 0;

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    String bindid;

    /**
     * These command fields belong to the bean itself; each TimerTask has its own fields with the
     * same names, and setting one never changes the other.
     */
    Integer shortAddr;
    Integer endpoint;
    Integer operation;
    Integer opdata1;
    Integer opdata2;

    public Integer getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(Integer shortAddr) {
        this.shortAddr = shortAddr;
    }

    public Integer getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Integer endpoint) {
        this.endpoint = endpoint;
    }

    public Integer getOperation() {
        return operation;
    }


    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    public Integer getOpdata1() {
        return opdata1;
    }

    public void setOpdata1(Integer opdata1) {
        this.opdata1 = opdata1;
    }

    public Integer getOpdata2() {
        return opdata2;
    }

    public void setOpdata2(Integer opdata2) {
        this.opdata2 = opdata2;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean; returns null until setTimertasks is called.
     */
    public List<TimerTask> getTimertasks() {
        return timertasks;
    }

    /**
     * Keeps the caller's list by reference. Entries made as other.new TimerTask() still point to
     * the bean that created them, not to this one.
     */
    public void setTimertasks(List<TimerTask> timertasks) {
        this.timertasks = timertasks;
    }

    /**
     * When the bean is serialized, the runtime list class must be Serializable (ArrayList is), and
     * each entry also writes out the bean that created it.
     */
    List<TimerTask> timertasks;

    public String getDeviceSnid() {
        return deviceSnid;
    }

    public TimerTaskBean setDeviceSnid(String deviceSnid) {
        this.deviceSnid = deviceSnid;
        return this;
    }

    String deviceSnid;
    String devicetype;
    String deviceName;
    Integer deviceid;
    Integer zonetype;

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getDeviceid() {
        return deviceid;
    }

    public TimerTaskBean setDeviceid(Integer deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public Integer getZonetype() {
        return zonetype;
    }

    public TimerTaskBean setZonetype(Integer zonetype) {
        this.zonetype = zonetype;
        return this;
    }


    /**
     * Bean-level schedule: timerType and week are Integer, but hour, minute and second are String,
     * while the matching TimerTask fields are Integer. Moving a time between the two therefore
     * needs a parse or a format, e.g. "07" to 7.
     */
    Integer timerType;
    Integer week;
    String hour;
    String minute;
    String second;
    //定时任务ID
    Integer taskID;

    String uuid;
    Integer deviceuid;

    public Integer getTimerType() {
        return timerType;
    }

    public TimerTaskBean setTimerType(Integer timerType) {
        this.timerType = timerType;
        return this;
    }

    public Integer getTaskID() {
        return taskID;
    }

    public TimerTaskBean setTaskID(Integer taskID) {
        this.taskID = taskID;
        return this;
    }

    public Integer getWeek() {
        return week;
    }

    public TimerTaskBean setWeek(Integer week) {
        this.week = week;
        return this;
    }

    public String getHour() {
        return hour;
    }

    public TimerTaskBean setHour(String hour) {
        this.hour = hour;
        return this;
    }

    public String getMinute() {
        return minute;
    }

    public TimerTaskBean setMinute(String minute) {
        this.minute = minute;
        return this;
    }

    public String getSecond() {
        return second;
    }

    public TimerTaskBean setSecond(String second) {
        this.second = second;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public TimerTaskBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public Integer getDeviceuid() {
        return deviceuid;
    }

    public TimerTaskBean setDeviceuid(Integer deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public TimerTaskBean setStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * Null until setStatus runs, so unboxing it to int while unset throws NullPointerException.
     */
    Integer status;


    /**
     * TimerTask is a non-static inner class, so each instance keeps a reference to its
     * TimerTaskBean. It implements Serializable, and that enclosing bean is serialized
     * along with it.
     */
    public class TimerTask implements Serializable {


        //定时任务ID
        Integer taskID;
        Integer timerType;
        Integer week;
        /**
         * Hour, minute and second are Integer here, while the outer bean stores them as String;
         * every field in this class stays null until its setter runs.
         */
        Integer hour;
        Integer minute;
        Integer second;
        Integer operation;
        Integer opdata1;
        Integer opdata2;
        /**
         * shortAddr and endpoint reuse the bean-level names but hold this entry's own values.
         */
        Integer shortAddr;
        Integer endpoint;

        public Integer getTimerType() {
            return timerType;
        }

        /**
         * Every setter in TimerTask returns void, so unlike many of the outer bean's setters they
         * cannot be chained.
         */
        public void setTimerType(Integer timerType) {
            this.timerType = timerType;
        }

        public Integer getShortAddr() {
            return shortAddr;
        }

        public void setShortAddr(Integer shortAddr) {
            this.shortAddr = shortAddr;
        }

        public Integer getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(Integer endpoint) {
            this.endpoint = endpoint;
        }


        public Integer getWeek() {
            return week;
        }

        public void setWeek(Integer week) {
            this.week = week;
        }

        public Integer getHour() {
            return hour;
        }

        public void setHour(Integer hour) {
            this.hour = hour;
        }

        public Integer getMinute() {
            return minute;
        }

        public void setMinute(Integer minute) {
            this.minute = minute;
        }

        public Integer getSecond() {
            return second;
        }

        public void setSecond(Integer second) {
            this.second = second;
        }

        public Integer getOperation() {
            return operation;
        }

        public void setOperation(Integer operation) {
            this.operation = operation;
        }

        public Integer getOpdata1() {
            return opdata1;
        }

        public void setOpdata1(Integer opdata1) {
            this.opdata1 = opdata1;
        }

        public Integer getOpdata2() {
            return opdata2;
        }

        public void setOpdata2(Integer opdata2) {
            this.opdata2 = opdata2;
        }

        public Integer getTaskID() {
            return taskID;
        }

        public void setTaskID(Integer taskID) {
            this.taskID = taskID;
        }
    }

}
