/*
 * Empty class implementing BindGatewayModelIF; it adds no fields or methods.
 */
package com.talvator.smart2.model;

import com.talvator.smart.model.model_interface.BindGatewayModelIF;

public class BindGatewayModel implements BindGatewayModelIF {
}
