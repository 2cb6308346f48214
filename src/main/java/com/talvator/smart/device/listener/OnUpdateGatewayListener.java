/*
 * Reports a gateway's OTA sequence and progress, keyed by gateway id.
 */
package com.talvator.smart.device.listener;

public interface OnUpdateGatewayListener {
    void onUpdateProgress(String gatewayId, Integer ota_sequence, Integer ota_progress);
}
