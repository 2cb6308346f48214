/*
 * Carries push settings keyed by uid: an option switching push on or off, the app's tag, serial
 * number and language, and the aID identifier that receives pushes. Each setter returns this, so
 * the settings can be filled in one chained expression.
 */
package com.talvator.smart.device.bean;

public class PushSettingBean {
    String uid;
    /**
     * @Description 控制开启或者关闭推送
     */
    Integer pushoption;
    /**
     * @Description 应用的TAG
     */
    String AppTAG;
    /**
     * @Description 应用的SN
     */
    Integer AppSN;
    /**
     * @Description 手机系统语言
     */
    Integer AppLan;
    /**
     * @Description 接收推送的标识
     */
    String aID;

    public String getUid() {
        return uid;
    }

    public PushSettingBean setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * The accessors are named getaID and setaID after the field aID, keeping its lowercase first
     * letter.
     */
    public String getaID() {
        return aID;
    }

    public PushSettingBean setaID(String aID) {
        this.aID = aID;
        return this;
    }

    public Integer getPushoption() {
        return pushoption;
    }

    public PushSettingBean setPushoption(Integer pushoption) {
        this.pushoption = pushoption;
        return this;
    }

    public Integer getAppSN() {
        return AppSN;
    }

    public PushSettingBean setAppSN(Integer appSN) {
        AppSN = appSN;
        return this;
    }

    public String getAppTAG() {
        return AppTAG;
    }

    public PushSettingBean setAppTAG(String appTAG) {
        AppTAG = appTAG;
        return this;
    }

    public Integer getAppLan() {
        return AppLan;
    }

    public PushSettingBean setAppLan(Integer appLan) {
        AppLan = appLan;
        return this;
    }
}
