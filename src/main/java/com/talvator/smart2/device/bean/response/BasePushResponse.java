/*
 * Holds only an error message, without extending BaseResponse like the other reply classes.
 */
package com.talvator.smart2.device.bean.response;

public class BasePushResponse {
    String ErrorMsg;

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
