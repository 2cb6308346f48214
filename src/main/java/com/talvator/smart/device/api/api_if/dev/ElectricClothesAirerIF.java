package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * One call carries both the motor status and the light status for the airer.
 */
public interface ElectricClothesAirerIF {

    void setElectricClothesAirerStatus(String deviceAddr,int motorStatus, int lightStatus, OnDeviceResultCallback callback);

}
