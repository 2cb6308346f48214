/*
 * Event carrying one int type, which is 1 until the chainable setType changes it.
 */
package com.talvator.smart.massage_event;

public class UpdateGroupEvent {
    int type = 1;
    public int getType() {
        return type;
    }

    public UpdateGroupEvent setType(int type) {
        this.type = type;
        return this;
    }
}
