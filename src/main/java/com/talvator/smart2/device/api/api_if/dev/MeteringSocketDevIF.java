/*
 * Declares one query that fetches every status of a metering socket by device uid, delivered to
 * its own callback type.
 */
package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnMeteringSocketAllStatusCallback;

public interface MeteringSocketDevIF {
    void getMeteringSocketAllStatus(String deviceuid, OnMeteringSocketAllStatusCallback callback);
}
