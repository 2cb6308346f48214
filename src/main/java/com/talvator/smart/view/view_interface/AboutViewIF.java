/*
 * Adds two callbacks to the shared base view contract for showing application info dialogs.
 */
package com.talvator.smart.view.view_interface;

public interface AboutViewIF extends BaseViewIF {

    void showAppInfoDialog(String title,String version);

    void showTestAppInfoDialog(String msg,String url);
}
