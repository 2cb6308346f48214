package com.talvator.smart.massage_event;

/**
 * Gateway setup event: obj names the step ("com.talvator.config_finish", ...), obj2 is an optional
 * second value that the receivers compare as well.
 */
public class MessageGateway {
    private String obj;

    private String obj2;

    /**
     * obj2 stays null here, so receivers comparing it must allow null.
     */
    public MessageGateway(String obj) {
        this.obj = obj;
    }

    public MessageGateway(String obj, String obj2) {
        this.obj = obj;
        this.obj2 = obj2;
    }

    public String getObj() {
        return obj;
    }

    public String getObj2() {
        return obj2;
    }
}
