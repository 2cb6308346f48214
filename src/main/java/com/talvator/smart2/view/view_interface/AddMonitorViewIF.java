/*
 * Callbacks for adding a monitor: start/stop pairs for the Wi-Fi configuration animation and for
 * binding, plus the two outcomes of binding.
 */
package com.talvator.smart2.view.view_interface;

public interface AddMonitorViewIF extends ViewIF {
    void initAnimation();

    void startConfigWifiAnimation();

    void stopConfigWifiAnimation();

    void startBindMonitor();

    void stopBindMonitor();

    void bingMonitorFailure();

    void bingMonitorSuccess();
}
