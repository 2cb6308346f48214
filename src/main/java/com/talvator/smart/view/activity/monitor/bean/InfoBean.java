/*
 * Serializable holder for two strings, code and initUser, so instances can travel in Intent extras
 * or Bundles.
 */
package com.talvator.smart.view.activity.monitor.bean;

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
