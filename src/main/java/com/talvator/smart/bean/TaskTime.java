/*
 * Holds a schedule time as separate week, hour, minute and second strings plus an int weekByte,
 * with chainable setters that each store one value unchecked.
 */
package com.talvator.smart.bean;

import java.io.Serializable;

public class TaskTime implements Serializable{

    String week;
    String hour;
    String minute;
    String second;
    /**
     * Defaults to 0 and is not derived from week; callers must keep the two consistent themselves.
     */
    int weekByte;

    public int getWeekByte() {
        return weekByte;
    }

    public TaskTime setWeekByte(int weekByte) {
        this.weekByte = weekByte;
        return this;
    }

    public String getWeek() {
        return week;
    }

    public TaskTime setWeek(String week) {
        this.week = week;
        return this;
    }

    public String getHour() {
        return hour;
    }

    public TaskTime setHour(String hour) {
        this.hour = hour;
        return this;
    }

    public String getMinute() {
        return minute;
    }

    public TaskTime setMinute(String minute) {
        this.minute = minute;
        return this;
    }

    public String getSecond() {
        return second;
    }

    public TaskTime setSecond(String second) {
        this.second = second;
        return this;
    }
}
