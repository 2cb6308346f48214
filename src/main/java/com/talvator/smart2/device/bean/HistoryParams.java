/*
 * Collects the values for a device history lookup: device uid, child gateway id, a result limit, a
 * type and a start and end time. Every setter returns this so the values can be chained.
 */
package com.talvator.smart2.device.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HistoryParams {
    /**
     * type is a plain Integer, and setType stores whatever it is given without comparing it
     * against ALL, STATUS or ALARM.
     */
    public static final int ALL = 1, STATUS = 2, ALARM = 3;

    /**
     * SOURCE retention means the compiler drops this annotation, so it leaves nothing in the class
     * file and cannot be read at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    String deviceUid;
    String childGatewayId;
    Integer limit;
    Integer type;
    /**
     * startTime and endTime are Longs that may be null; nothing here checks that start comes
     * before end.
     */
    Long startTime, endTime;


    public String getDeviceUid() {
        return deviceUid;
    }

    public HistoryParams setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
        return this;
    }

    public String getChildGatewayId() {
        return childGatewayId;
    }

    public HistoryParams setChildGatewayId(String childGatewayId) {
        this.childGatewayId = childGatewayId;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public HistoryParams setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public HistoryParams setType(Integer type) {
        this.type = type;
        return this;
    }

    public Long getStartTime() {
        return startTime;
    }

    public HistoryParams setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }

    public Long getEndTime() {
        return endTime;
    }

    public HistoryParams setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }
}
