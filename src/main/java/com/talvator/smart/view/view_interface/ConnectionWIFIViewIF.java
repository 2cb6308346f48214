/*
 * Adds one callback that shows a no-WiFi dialog with the given tip text.
 */
package com.talvator.smart.view.view_interface;

public interface ConnectionWIFIViewIF extends ViewIF{

    void noWifiDialog(String tip);
}
