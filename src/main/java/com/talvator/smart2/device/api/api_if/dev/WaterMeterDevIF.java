/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.talvator.smart2.device.api.api_if.dev;

public interface WaterMeterDevIF {
}
