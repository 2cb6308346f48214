/*
 * Event object with two strings, obj and updateOk. The one-argument constructor leaves updateOk
 * null, so receivers must handle it being absent.
 */
package com.talvator.smart.massage_event;

public class InfraredEvent {
    String obj;
    String updateOk;

    public String getUpdateOk() {
        return updateOk;
    }

    public void setUpdateOk(String updateOk) {
        this.updateOk = updateOk;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public InfraredEvent(String obj) {
        this.obj = obj;
    }

    public InfraredEvent(String obj, String updateOk) {
        this.obj = obj;
        this.updateOk = updateOk;
    }
}
