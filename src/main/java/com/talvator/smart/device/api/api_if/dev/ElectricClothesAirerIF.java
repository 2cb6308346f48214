package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;

/**
 * One call carries both the switch state and a value for the airer.
 */
public interface ElectricClothesAirerIF {

    void setElectricClothesAirerStatus(String uuid,int onoff, int value, OnDeviceResultCallback callback);

}
