/*
 * Holds the fields of a device notice on top of what DeviceBean2 carries: a result code, defense
 * members and id, gateway details, two infrared child-device slots and a group of lock fields.
 * Every field is a nullable reference, so a field the message leaves out reads back as null rather
 * than 0. The class has no logic of its own; each setter returns void and stores its argument as
 * given.
 */
package com.talvator.smart2.device.bean;

import java.util.List;

public class NoticeBean extends DeviceBean2 {

    public NoticeBean() {
        // DeviceBean2's state starts at 0; a notice's stays null unless its message sets it.
        state = null;
    }

    /**
     * All numeric fields are boxed Integer, so callers must check for null before unboxing;
     * unboxing an unset field such as code throws NullPointerException.
     */
    Integer code;
    List<DefenseBean.DefenseMember> members;
    Integer defenseId ;
    Integer step ;
    Integer uptime;
    String server;
    String childGatewayPwd;
    String gatewayId;
    Integer tamper;
    /**
     * childDevice and learnObject share one type but are separate slots; setting one leaves the
     * other untouched.
     */
    InfraredChildDevice childDevice;
    InfraredChildDevice learnObject;
    /**
     * The lock fields and userId are independent; nothing here keeps them consistent with each
     * other or with lockState.
     */
    Integer lockRemote;
    Integer userId;
    Integer lockRet;
    Integer lockType;
    Integer lockState;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }


    public List<DefenseBean.DefenseMember> getMembers() {
        return members;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list are seen through
     * getMembers.
     */
    public void setMembers(List<DefenseBean.DefenseMember> members) {
        this.members = members;
    }

    public Integer getDefenseId() {
        return defenseId;
    }

    public void setDefenseId(Integer defenseId) {
        this.defenseId = defenseId;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getUptime() {
        return uptime;
    }

    public void setUptime(Integer uptime) {
        this.uptime = uptime;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getChildGatewayPwd() {
        return childGatewayPwd;
    }

    public void setChildGatewayPwd(String childGatewayPwd) {
        this.childGatewayPwd = childGatewayPwd;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public Integer getTamper() {
        return tamper;
    }

    public void setTamper(Integer tamper) {
        this.tamper = tamper;
    }

    public InfraredChildDevice getChildDevice() {
        return childDevice;
    }

    public void setChildDevice(InfraredChildDevice childDevice) {
        this.childDevice = childDevice;
    }

    public InfraredChildDevice getLearnObject() {
        return learnObject;
    }

    public void setLearnObject(InfraredChildDevice learnObject) {
        this.learnObject = learnObject;
    }

    public Integer getLockRemote() {
        return lockRemote;
    }

    public void setLockRemote(Integer lockRemote) {
        this.lockRemote = lockRemote;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLockRet() {
        return lockRet;
    }

    public void setLockRet(Integer lockRet) {
        this.lockRet = lockRet;
    }

    public Integer getLockType() {
        return lockType;
    }

    public void setLockType(Integer lockType) {
        this.lockType = lockType;
    }

    public Integer getLockState() {
        return lockState;
    }

    public void setLockState(Integer lockState) {
        this.lockState = lockState;
    }
}
