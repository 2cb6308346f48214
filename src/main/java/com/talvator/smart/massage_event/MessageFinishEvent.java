/*
 * Event object with an optional message and an autoRefreshFlag. The flag starts false and can only
 * be raised through its setter, since neither constructor takes it.
 */
package com.talvator.smart.massage_event;

public class MessageFinishEvent {
    private String message;

    private boolean autoRefreshFlag;

    public MessageFinishEvent() {
    }

    public MessageFinishEvent(String message) {
        this.message = message;
    }

    public boolean isAutoRefreshFlag() {
        return autoRefreshFlag;
    }

    public void setAutoRefreshFlag(boolean autoRefreshFlag) {
        this.autoRefreshFlag = autoRefreshFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
