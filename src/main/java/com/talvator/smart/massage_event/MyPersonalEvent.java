/*
 * Event object holding one update string, given at construction and replaceable through its
 * setter.
 */
package com.talvator.smart.massage_event;

public class MyPersonalEvent {
    String update;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public MyPersonalEvent(String update) {
        this.update = update;
    }
}
