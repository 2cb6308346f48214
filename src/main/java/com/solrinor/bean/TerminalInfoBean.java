/*
 * Holds one sensor attached to a gateway as a serializable record of five strings, with no logic
 * of its own.
 */
package com.solrinor.bean;

import java.io.Serializable;

/**
 * A terminal (sensor) attached to a gateway.
 */
public class TerminalInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code; // 终端编码
    private String name; // 终端名称
    private String sn; // 序列号
    /**
     * The association flag is a string, not a boolean, so it is null when unset and is compared as
     * text.
     */
    private String isaomrel; // 是否关联报警
    /**
     * The count is also a string; arithmetic on it needs parsing first.
     */
    private String alarmCount; // 报警次数

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIsaomrel() {
        return isaomrel;
    }

    public void setIsaomrel(String isaomrel) {
        this.isaomrel = isaomrel;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }
}
