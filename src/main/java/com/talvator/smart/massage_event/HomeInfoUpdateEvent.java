/*
 * Event object carrying a home id and an int type, both set through setters that return this for
 * chaining; type stays 0 when unset.
 */
package com.talvator.smart.massage_event;

public class HomeInfoUpdateEvent {
    String homeid;
    int type;

    public String getHomeid() {
        return homeid;
    }

    public HomeInfoUpdateEvent setHomeid(String homeid) {
        this.homeid = homeid;
        return this;
    }

    public int getType() {
        return type;
    }

    public HomeInfoUpdateEvent setType(int type) {
        this.type = type;
        return this;
    }
}
