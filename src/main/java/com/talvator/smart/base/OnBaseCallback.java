package com.talvator.smart.base;

/**
 * Callback for reporting API call errors.
 */
public interface OnBaseCallback {


    /**
     * Api接口调用时错误回调
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    void onError(String errorCode, String errorMessage);

}
