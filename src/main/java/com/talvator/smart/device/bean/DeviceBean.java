/*
 * Holds one device's record: its identity, its state, signal quality in both directions, its
 * group, a bind code and a selection flag. Identity covers name, snid, uuid, deviceuid, IEEE,
 * devicetype, device id, profile id and endpoint. State covers on/off, online, battery,
 * brightness, zone type and last value. Every setter returns this, so calls chain, and the class
 * implements Serializable and Cloneable so a bean can be written out or copied with clone.
 */
package com.talvator.smart.device.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable,Cloneable {

    /**
     * The two signal values and brightness are boxed and stay null until set. The other numbers
     * are primitives that start at 0, so for those fields 0 cannot be told apart from unset.
     */
    Integer txrssi;  //网关对设备通信信号质量
    Integer rxrssi;  //设备对网关通信信号质量

    /**
     * clone copies only this reference, so a group changed through a clone is also changed for the
     * original.
     */
    GroupBean groupBean;//设备所属分组
    Integer brightness;//亮度值： 设备亮度值（0~254）

    /**
     * selectState can be read through both isSelectState and getSelectState, which return the same
     * field; toString does not print it.
     */
    boolean selectState;//是否选中
    String bindid;//组网时用到的码
    String name;
    String snid;
    String uuid;
    String devicetype;  //AC001:标准电器插座  AL002:不带亮度的颜色灯  AL003:带亮度的颜色灯  AS000:窗帘马达  AM000: 门磁
    String IEEE;
    int deviceid;
    int onoff; //开关状态: 0/1 关/开
    String lastvalue;//最后一次上报的时间

    int profileid;
    int endpoint;
    int zonetype;
    String deviceuid;
    int  battery;//电量 （ 枚举 0 无电|1 电池电压低|2 电池电压耗尽|3 电池电压满） ， （ 0-100,  0%-100%）


    int online;//是否在线：0/1 不在线/在线


    public Integer getTxrssi() {
        return txrssi;
    }

    public DeviceBean setTxrssi(Integer txrssi) {
        this.txrssi = txrssi;
        return this;
    }

    public Integer getRxrssi() {
        return rxrssi;
    }

    public DeviceBean setRxrssi(Integer rxrssi) {
        this.rxrssi = rxrssi;
        return this;
    }


    public GroupBean getGroupBean() {
        return groupBean;
    }

    public DeviceBean setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
        return this;
    }


    public Integer getBrightness() {
        return brightness;
    }

    public DeviceBean setBrightness(Integer brightness) {
        this.brightness = brightness;
        return this;
    }

    public boolean isSelectState() {
        return selectState;
    }


    public String getBindid() {
        return bindid;
    }

    public DeviceBean setBindid(String bindid) {
        this.bindid = bindid;
        return this;
    }

    public boolean getSelectState() {
        return selectState;
    }

    public DeviceBean setSelectState(boolean selectState) {
        this.selectState = selectState;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeviceBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getDeviceuid() {
        return deviceuid;
    }

    public DeviceBean setDeviceuid(String deviceuid) {
        this.deviceuid = deviceuid;
        return this;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public DeviceBean setEndpoint(int endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    public String getSnid() {
        return snid;
    }

    public DeviceBean setSnid(String snid) {
        this.snid = snid;
        return this;
    }

    public int getProfileid() {
        return profileid;
    }

    public DeviceBean setProfileid(int profileid) {
        this.profileid = profileid;
        return this;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public DeviceBean setDeviceid(int deviceid) {
        this.deviceid = deviceid;
        return this;
    }

    public int getOnoff() {
        return onoff;
    }

    public DeviceBean setOnoff(int onoff) {
        this.onoff = onoff;
        return this;
    }

    public int getOnline() {
        return online;
    }

    public DeviceBean setOnline(int online) {
        this.online = online;
        return this;
    }

    public String getIEEE() {
        return IEEE;
    }

    public DeviceBean setIEEE(String IEEE) {
        this.IEEE = IEEE;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public DeviceBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public DeviceBean setDevicetype(String devicetype) {
        this.devicetype = devicetype;
        return this;
    }

    public int getZonetype() {
        return zonetype;
    }

    public DeviceBean setZonetype(int zonetype) {
        this.zonetype = zonetype;
        return this;
    }

    public int getBattery() {
        return battery;
    }

    public DeviceBean setBattery(int battery) {
        this.battery = battery;
        return this;
    }

    public String getLastvalue() {
        return lastvalue;
    }

    public DeviceBean setLastvalue(String lastvalue) {
        this.lastvalue = lastvalue;
        return this;
    }

    /**
     * Object.clone copies each field value into a new DeviceBean; Strings and boxed values are
     * shared but immutable, so groupBean is the one mutable object the copy shares. If
     * CloneNotSupportedException were thrown, the stack trace is printed and null is returned.
     */
    @Override
    public DeviceBean clone() {
        DeviceBean bean=null;
        try {
            bean= (DeviceBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Omits txrssi, rxrssi, groupBean, brightness, bindid and selectState, so two beans that
     * differ only in those fields print the same text.
     */
    @Override
    public String toString() {
        return "DeviceBean{" +
                "name='" + name + '\'' +
                ", deviceuid=" + deviceuid +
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
                '}';
    }
}
