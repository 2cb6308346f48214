/*
 * Carries one push-notification setting for a device on a gateway: mode, option, language, scene
 * id and a device-platform flag. Each setter returns this, so a setting can be built in one
 * chained expression such as new PushSettingBean().setGatewayId(g).setDeviceUid(u).setPushMode(m).
 */
package com.talvator.smart2.device.bean;

public class PushSettingBean {

    String gatewayId;   //网关唯一标志
    String deviceUid;   //设备唯一标志
    Integer pushMode;    //推送模式
    Integer pushOption;    //推送选项
    /**
     * iosDev is the only field with a starting value, so it reads 0 unless set; every other field
     * stays null.
     */
    Integer iosDev = 0;         //默认android设备
    Integer pushLan;    //推送文字语言,0：中文，1：英文
    Integer pushSnid;    //场景id

    public String getGatewayId() {
        return gatewayId;
    }

    /**
     * Setters store the value as given with no range check, so null or out-of-range codes pass
     * through.
     */
    public PushSettingBean setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
        return this;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public PushSettingBean setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
        return this;
    }

    public Integer getPushMode() {
        return pushMode;
    }

    public PushSettingBean setPushMode(Integer pushMode) {
        this.pushMode = pushMode;
        return this;
    }

    public Integer getPushOption() {
        return pushOption;
    }

    public PushSettingBean setPushOption(Integer pushOption) {
        this.pushOption = pushOption;
        return this;
    }

    public Integer getIosDev() {
        return iosDev;
    }

    public PushSettingBean setIosDev(Integer iosDev) {
        this.iosDev = iosDev;
        return this;
    }

    public Integer getPushLan() {
        return pushLan;
    }

    public PushSettingBean setPushLan(Integer pushLan) {
        this.pushLan = pushLan;
        return this;
    }

    public Integer getPushSnid() {
        return pushSnid;
    }

    public PushSettingBean setPushSnid(Integer pushSnid) {
        this.pushSnid = pushSnid;
        return this;
    }
}
