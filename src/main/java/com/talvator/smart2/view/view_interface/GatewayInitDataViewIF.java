/*
 * Contract for gateway setup that reports the bind result as an int.
 */
package com.talvator.smart2.view.view_interface;

public interface GatewayInitDataViewIF extends BaseViewIF {

    void initResult(int result); //绑定网关结果
}
