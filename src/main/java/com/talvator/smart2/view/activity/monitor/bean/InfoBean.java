/*
 * Serializable holder for two strings, code and initUser, read and written only through plain
 * accessors.
 */
package com.talvator.smart2.view.activity.monitor.bean;

import java.io.Serializable;

public class InfoBean implements Serializable {
    private String code;
    private String initUser;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInitUser() {
        return initUser;
    }

    public void setInitUser(String initUser) {
        this.initUser = initUser;
    }
}
