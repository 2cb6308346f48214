/*
 * Declares two reads for a metering socket picked by uuid: its full status, and a coefficient
 * chosen by an int type, each answered through its own callback type.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDeviceResultCallback;
import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;

public interface MeteringSocketDevIF {

    void getMeteringSocketAllStatus(String uuid,OnMeteringSocketAllStatusCallback callback);

    void getMeteringCoefficient(String uuid, int type,OnDeviceResultCallback callback);
}
