/*
 * Declares one status read for a drying rack picked by uuid, answered through a callback.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;

public interface DryingRackIF {

    void getAllDryingRackStatus(String uuid, OnDryingRackAllStatusCallback callback);

}
