/*
 * Declares a sensor selection screen whose device success callback carries no data.
 */
package com.talvator.smart.view.view_interface;

public interface SelectTempHumViewIF extends ViewIF {
    void  setAdapter();
    void getAllDeviceSuccess();
}
