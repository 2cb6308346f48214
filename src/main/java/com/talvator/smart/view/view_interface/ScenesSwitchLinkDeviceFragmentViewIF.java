/*
 * Declares a fragment view with only setAdapter. Unlike its siblings, it does not extend ViewIF.
 */
package com.talvator.smart.view.view_interface;

public interface ScenesSwitchLinkDeviceFragmentViewIF {
    void setAdapter();
}
