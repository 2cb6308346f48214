package com.talvator.smart.device.api.api_if.dev;

/**
 * 水表Interface
 */
public interface WaterMeterDevIF {

}
