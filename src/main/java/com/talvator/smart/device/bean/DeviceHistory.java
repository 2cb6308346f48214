/*
 * Describes one history query: whose history to fetch, given as a uid and a type that is either a
 * user or a device type. It also holds the start and end times as millisecond timestamps kept in
 * strings, the action codes to include, and a per-device limit on how many entries come back.
 */
package com.talvator.smart.device.bean;

import java.util.List;

public class DeviceHistory {
    String  uid;//设备或用户 uid
    String type; //user 或设备类型  user：用户 tub 或以下内置设备类型： AS001：调速窗帘马达

    String start;//起始时间戳，毫秒
    String end;// 截至时间戳，毫秒
    /**
     * setActions returns void, unlike the other setters here, so it cannot sit inside a chain and
     * must be called on its own.
     */
    List<Integer> actions;// 操作
    Integer limit;// 限制每个设备返回的操作数量


    public List<Integer> getActions() {
        return actions;
    }

    public void setActions(List<Integer> actions) {
        this.actions = actions;
    }

    public String getUid() {
        return uid;
    }

    public DeviceHistory setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getType() {
        return type;
    }

    public DeviceHistory setType(String type) {
        this.type = type;
        return this;
    }

    public String getStart() {
        return start;
    }

    public DeviceHistory setStart(String start) {
        this.start = start;
        return this;
    }

    public String getEnd() {
        return end;
    }

    public DeviceHistory setEnd(String end) {
        this.end = end;
        return this;
    }

    public Integer getLimit() {
        return limit;
    }

    public DeviceHistory setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }
}
