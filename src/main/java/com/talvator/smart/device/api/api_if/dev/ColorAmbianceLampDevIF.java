package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnColorAmbianceLampStatusCallback;
import com.talvator.smart.device.callback.OnDeviceResultCallback;

public interface ColorAmbianceLampDevIF {

    /**
     * Sets hue and brightness together in one request; both values are sent each time.
     */
    void setColorAmbianceLampColor(String uuid, int hslcolor,int brightness, OnDeviceResultCallback callback);


    void getColorAmbianceLampStatus(String uuid, OnColorAmbianceLampStatusCallback callback);


    /**
     * Boxed parameters, so callers may pass null for option, time or hue.
     */
    void setAutoColorChange(String uuid, Integer option, Integer time, Integer hue, OnDeviceResultCallback callback);


}
