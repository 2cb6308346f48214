package com.talvator.smart.model.model_interface;

/**
 * 绑定网关model的接口
 */

public interface BindGatewayModelIF {

}
