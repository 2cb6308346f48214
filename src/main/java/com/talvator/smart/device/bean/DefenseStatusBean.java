package com.talvator.smart.device.bean;

/**
 * One defence-area entry of a notice (denfenses list): the area id and its status
 * (1 disarmed, 2 armed, 3 armed away, 4 armed at home, 5 cannot be armed now).
 */
public class DefenseStatusBean {
    Integer id;
    /**
     * Null when the entry leaves the status out; check before comparing.
     */
    Integer defensestatus;

    public Integer getId() {
        return id;
    }

    public Integer getDefensestatus() {
        return defensestatus;
    }
}
