/*
 * Extends DeviceBean with extra fields: aid, cid, hue, sat and ct values, a num count, a record
 * id, an Integer subset list, value text, orgdata and pushstring strings, and a Long uptime.
 * Getters and setters only pass references through. toString prints a chosen set of this class's
 * fields followed by inherited DeviceBean fields. It therefore relies on those inherited fields
 * being visible from this package.
 */
package com.talvator.smart.device.bean;

import java.util.List;

public class NoticeBean extends DeviceBean {
    Integer aid;
    Integer cid;
    Integer ct;
    Integer hue;
    Integer sat;
    Integer num;
    Integer recordid;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes made by the
     * caller show here.
     */
    List<Integer> subset;
    String value;
    String orgdata;
    String pushstring;
    /**
     * A boxed Long, so it stays null until it is set.
     */
    Long uptime;

    public List<Integer> getSubset() {
        return subset;
    }

    public void setSubset(List<Integer> subset) {
        this.subset = subset;
    }

    public Integer getRecordid() {
        return recordid;
    }

    public void setRecordid(Integer recordid) {
        this.recordid = recordid;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getSat() {
        return sat;
    }

    public void setSat(Integer sat) {
        this.sat = sat;
    }

    public Integer getHue() {
        return hue;
    }

    public void setHue(Integer hue) {
        this.hue = hue;
    }

    public Integer getCt() {
        return ct;
    }

    public void setCt(Integer ct) {
        this.ct = ct;
    }

    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOrgdata() {
        return orgdata;
    }

    public void setOrgdata(String orgdata) {
        this.orgdata = orgdata;
    }

    public String getPushstring() {
        return pushstring;
    }

    public void setPushstring(String pushstring) {
        this.pushstring = pushstring;
    }

    public Long getUptime() {
        return uptime;
    }

    public void setUptime(Long uptime) {
        this.uptime = uptime;
    }

    /**
     * Of this class's own fields, it prints cid, aid, value, orgdata, pushstring and uptime. The
     * fields from bindid through selectState are read directly from DeviceBean, so renaming one
     * there, or making it private, breaks this method.
     */
    @Override
    public String toString() {
        return "NoticeBean{" +
                "cid=" + cid +
                ", aid=" + aid +
                ", value='" + value + '\'' +
                ", orgdata='" + orgdata + '\'' +
                ", pushstring='" + pushstring + '\'' +
                ", uptime=" + uptime +
                ", bindid='" + bindid + '\'' +
                ", name='" + name + '\'' +
                ", deviceuid='" + deviceuid + '\'' +
                ", endpoint=" + endpoint +
                ", snid='" + snid + '\'' +
                ", profileid=" + profileid +
                ", deviceid=" + deviceid +
                ", onoff=" + onoff +
                ", online=" + online +
                ", IEEE='" + IEEE + '\'' +
                ", uuid='" + uuid + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", zonetype=" + zonetype +
                ", battery=" + battery +
                ", lastvalue='" + lastvalue + '\'' +
                ", selectState=" + selectState +
                '}';
    }
}
