/*
 * Empty model implementing BindGatewayModelIF, with only a no-argument constructor.
 */
package com.talvator.smart.model;

import com.talvator.smart.model.model_interface.BindGatewayModelIF;

/**
 * 绑定网关model
 */

public class BindGatewayModel implements BindGatewayModelIF {

    public BindGatewayModel() {
    }
}
