/*
 * Declares a security screen with an adapter setup hook and a device fetch hook.
 */
package com.talvator.smart.view.view_interface;

public interface SecurityViewIF extends ViewIF {
    void setAdapter();
    void getAllDevice();
}
