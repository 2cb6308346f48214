/*
 * Class implementing MainModelIF whose only state is a TAG holding its class name.
 */
package com.talvator.smart2.model;

import com.talvator.smart.model.model_interface.MainModelIF;

public class MainModel implements MainModelIF {
    public String TAG = getClass().getName();

    public MainModel() {
    }
}
