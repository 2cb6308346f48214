package com.talvator.smart.bean;

/**
 * One alarm row of the security record list: the message and its time in milliseconds.
 */
public class SecurityRecordBean {

    private String message;
    /**
     * Milliseconds since the epoch, like the times of the other record rows.
     */
    private long time;

    public SecurityRecordBean(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
