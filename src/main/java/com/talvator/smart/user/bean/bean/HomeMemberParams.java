/*
 * Holds a home id, nickname, account, permission and option for adding a home member; every setter
 * returns this, so one chain can build the request.
 */
package com.talvator.smart.user.bean.bean;

public class HomeMemberParams {
    String homeid;
    String nickname;
    String account;
    /**
     * permission and option are Integer, so either one can stay null when the caller does not set
     * it.
     */
    Integer permission;
    Integer option;

    public String getHomeid() {
        return homeid;
    }

    public HomeMemberParams setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public HomeMemberParams setAccount(String account) {
        this.account = account;
        return this;
    }

    public Integer getPermission() {
        return permission;
    }

    public HomeMemberParams setPermission(Integer permission) {
        this.permission = permission;
        return this;
    }

    public Integer getOption() {
        return option;
    }

    public HomeMemberParams setOption(Integer option) {
        this.option = option;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeMemberParams setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
}
