/*
 * Holds a single error message string behind plain get and set accessors.
 */
package com.talvator.smart.device.bean.response;

public class BasePushResponse {
    String ErrorMsg;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
