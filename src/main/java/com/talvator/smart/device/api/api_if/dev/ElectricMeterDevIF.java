/*
 * Declares two reads for a meter picked by uuid, electric value and power value, each answered
 * through the same result callback type.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

public interface ElectricMeterDevIF {

    void getElectricValue(String uuid,OnDeviceResultCallback callback);


    void getPowerValue(String uuid, OnDeviceResultCallback callback);

}
