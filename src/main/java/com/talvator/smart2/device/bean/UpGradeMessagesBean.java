/*
 * Holds a bindid string and two int values, upgradeType and upgradeFeedback, each set and read
 * through plain getters and setters with no other behaviour.
 */
package com.talvator.smart2.device.bean;

public class UpGradeMessagesBean {

    private String bindid;
    /**
     * Primitive ints, so both read 0 when never set, not null.
     */
    private int upgradeType;
    private int upgradeFeedback;

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpgradeFeedback() {
        return upgradeFeedback;
    }

    public void setUpgradeFeedback(int upgradeFeedback) {
        this.upgradeFeedback = upgradeFeedback;
    }
}
