/*
 * Marker interface declaring no members beyond those inherited from ViewIF.
 */
package com.talvator.smart.view.view_interface;

public interface DeviceLinkViewIF extends ViewIF {
}
