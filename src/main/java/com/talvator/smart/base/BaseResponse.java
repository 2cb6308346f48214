package com.talvator.smart.base;

/**
 * Common part of the cloud's replies: the numeric result code (boxed, so a reply without one
 * reads as null) and the server's status text, which is passed on as the error message.
 */
public class BaseResponse {

    /**
     * May be null. Compare with equals, or check for null before unboxing, which would throw.
     */
    Integer code;

    String status;

    public Integer getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
