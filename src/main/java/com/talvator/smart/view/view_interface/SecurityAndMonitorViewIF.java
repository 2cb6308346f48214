/*
 * Adds no members of its own and only carries ViewIF's callbacks.
 */
package com.talvator.smart.view.view_interface;

public interface SecurityAndMonitorViewIF extends ViewIF {

}
