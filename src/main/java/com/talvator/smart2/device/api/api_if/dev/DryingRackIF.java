/*
 * Declares one query that fetches a drying rack's full status by device uid, reporting it through
 * a dedicated callback.
 */
package com.talvator.smart2.device.api.api_if.dev;

import com.talvator.smart.device.callback.OnDryingRackAllStatusCallback;

public interface DryingRackIF {
    void getAllDryingRackStatus(String deviceuid, OnDryingRackAllStatusCallback callback);
}
