/*
 * Contract for Wi-Fi connection: the presenter asks the view to show a no-Wi-Fi dialog with a
 * message.
 */
package com.talvator.smart2.view.view_interface;

public interface ConnectionWIFIViewIF extends ViewIF {

    void noWifiDialog(String message);
}
