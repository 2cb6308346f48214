package com.talvator.smart.sdk.bean;

/**
 * Outcome of a parameter check: new Result() is a pass, new Result(code, message) a failure
 * that the caller hands on to its callback's onError.
 */
public class Result {

    private boolean success;

    private String errorCode;

    private String error;

    public Result() {
        // Only this constructor sets success; errorCode and error stay null on a pass.
        this.success = true;
    }

    public Result(String errorCode, String error) {
        // A failure always carries the code and message given, even when either is null.
        this.success = false;
        this.errorCode = errorCode;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getError() {
        return error;
    }
}
