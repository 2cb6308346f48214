/*
 * Declares one status read for a PM device picked by uuid.
 */
package com.talvator.smart.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnPMDevCallback;

public interface PMDevIF {

    void getPMStatus(String uuid, OnPMDevCallback callback);

}
