/*
 * Single-method error callback that receives an error type string and a message text.
 */
package com.talvator.smart2.base;

public interface OnBaseCallback {

    void onError(String type, String errMsg);

}
