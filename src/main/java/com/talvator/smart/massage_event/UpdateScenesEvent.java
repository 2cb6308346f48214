/*
 * Event with a chainable int type that starts at 1.
 */
package com.talvator.smart.massage_event;

public class UpdateScenesEvent {
    int type = 1;

    public int getType() {
        return type;
    }

    public UpdateScenesEvent setType(int type) {
        this.type = type;
        return this;
    }
}
