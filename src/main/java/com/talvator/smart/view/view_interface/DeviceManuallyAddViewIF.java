/*
 * Marker interface that declares nothing beyond BaseViewIF and gives this screen a distinct type.
 */
package com.talvator.smart.view.view_interface;

public interface DeviceManuallyAddViewIF extends BaseViewIF {
}
