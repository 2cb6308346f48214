/*
 * Reports a gateway data initialization outcome as a single int result.
 */
package com.talvator.smart.view.view_interface;

public interface GatewayInitDataViewIF extends BaseViewIF {
    void initResult(int result);
}
