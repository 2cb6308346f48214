/*
 * Groups a UUID string with a default name and a list of names. Each setter returns this, so calls
 * chain, for example new CentralAirNameBean().setUuid(id).setDefaultName(n).
 */
package com.talvator.smart.bean;

import java.util.List;

public class CentralAirNameBean {
    String uuid;// Central AC UUID
    String defaultName;
    /**
     * Stored as the given reference, so later changes to the caller's list show here; null until
     * setNameList is called.
     */
    List<String> nameList;

    public String getUuid() {
        return uuid;
    }

    public CentralAirNameBean setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public CentralAirNameBean setDefaultName(String defaultName) {
        this.defaultName = defaultName;
        return this;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public CentralAirNameBean setNameList(List<String> nameList) {
        this.nameList = nameList;
        return this;
    }
}
