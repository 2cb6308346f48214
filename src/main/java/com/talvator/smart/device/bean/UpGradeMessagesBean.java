/*
 * Holds an upgrade message's bindid with its upgrade type and feedback codes, read and written
 * through plain getters and setters.
 */
package com.talvator.smart.device.bean;

public class UpGradeMessagesBean {
    private String bindid;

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

    /**
     * The two ints start at 0 rather than null, so an unset type or feedback reads as 0.
     */
    private int upgradeType;
    private int upgradeFeedback;
}
