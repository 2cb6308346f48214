package com.talvator.smart2.view.view_interface;

/**
 * Contract for adding a device by hand, with no methods beyond this package's BaseViewIF.
 */
public interface DeviceManuallyAddViewIF extends BaseViewIF {
}
